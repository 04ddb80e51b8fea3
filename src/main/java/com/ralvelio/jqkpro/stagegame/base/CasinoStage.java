package com.ralvelio.jqkpro.stagegame.base;

import java.util.Vector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.ABSUser;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.clientservice.TableListener;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.object.InfoWin;
import com.ralvelio.jqkpro.object.InfoWinTo;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * Base of every card table: the seats (players, seat positions, chairs), the table state (master,
 * started, turn, cards on the table), the common controls (leave, help, ready, start, stake, chat)
 * and the table events TableListener calls. Seat 0 is always this client; other seats follow the
 * server's seat order from there. Game stages override the events and call super for the common
 * part.
 */
public class CasinoStage extends GameStage {

    /** Title per game id (MainGame.gameID); 6 and 7 are unused ids. */
    static final String[] GAME_NAMES = {"Phỏm", "Tiến lên miền Nam", "Xì tố", "Mậu binh",
            "Ba cây", "Liêng", "", "", "Poker"};

    /**
     * Indexed by seat; seat 0 is this client.
     */
    public ABSUser[] players;
    public int nUsers;
    /** Seat centres by seat index; ABSUser.setPosition reads up to 9. */
    public Vector2[] positionPlayer = new Vector2[9];
    public String masterID = "";
    public boolean isStart, isPlaying;
    /** Length in seconds of the turn now running, 0 when none runs. */
    public int turntime;
    /** Turn length of this table in seconds, from the join answer. */
    public int timeTurn = 20;
    /** When the last turn or result began (System.currentTimeMillis). */
    public long currentTime;
    /** Nick that last played cards onto the table, "" when the round is open. */
    public String nickFire = "";
    /**
     * -1 when unset; resetData and onFinishGame put both back to -1.
     */
    public int preCard = -1, prevPlayer = -1;
    /** Cards on the table (Poker's board; other games set their own). */
    public ArrayCard cardTable;
    /** TLMN: last cards played, and the two rows they fly into (ArrayCard.onfireCard). */
    public int[] tableArrCard;
    public ArrayCard tableArrCard1, tableArrCard2;

    protected Sprite background, table;
    protected Image[] img_ghe;
    public MyButton btnExit, btn_help, btn_ready, btn_start, btn_datcuoc, btn_chat;
    public Label lblNamegame, lblInfo;
    /** This client's seat number on the server; seat index = (server seat - this) mod nUsers. */
    protected int myServerPos;

    public CasinoStage(MainScreen screen) {
        super(screen);
        // These calls run inside the constructor, so a subclass override runs before that
        // subclass's own field initialisers.
        initBan();
        initPlayer();
        initCardTable();
        addButton();
    }

    /**
     * Takes away the seats of an earlier layout (with the popups they put on the dialog stage), so
     * a subclass builds its own seats afresh after calling this.
     */
    protected void initPlayer() {
        // players is null only on the first call, made from the constructor.
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                // These popups are not children of the seat, so removing the seat alone would
                // leave them behind.
                players[i].bkgFull.remove();
                players[i].btn_Duoi.remove();
                players[i].btn_Info.remove();
                players[i].groupChat.remove();
                players[i].infoDaocuUser.remove();
                players[i].remove();
            }
        }
        // An empty array lets every loop over players run before any seats exist.
        players = new ABSUser[0];
    }

    /**
     * n seats made by newPlayer, after their positions (initPos) and chairs (initGhe); a game
     * stage's initPlayer calls it after super.initPlayer().
     */
    protected void initSeats(int n) {
        nUsers = n;
        // nUsers is set first because initPos and initGhe both read it.
        BaseInfo.gI().numberPlayer = nUsers;
        initPos();
        initGhe();
        players = new ABSUser[nUsers];
        for (int i = 0; i < nUsers; i++) {
            players[i] = newPlayer(i);
            addActor(players[i]);
        }
    }

    /** The seat at pos for initSeats: a plain ABSUser unless the game has its own player. */
    protected ABSUser newPlayer(int pos) {
        return new ABSUser(pos, this);
    }

    /**
     * Seat centres of this table in positionPlayer[0..nUsers-1]: by default evenly round the
     * table, seat 0 at the bottom middle and the next seats going right and up (counterclockwise).
     */
    public void initPos() {
        // positionPlayer has 9 slots, so nUsers must be at most 9.
        for (int i = 0; i < nUsers; i++) {
            // For 4 seats this gives (480, 55), (850, 270), (480, 485) and (110, 270). The ellipse
            // is centred on the 960x540 area, and libGDX y grows upward.
            double a = -Math.PI / 2 + 2 * Math.PI * i / nUsers;
            positionPlayer[i] = new Vector2(480 + (float) (370 * Math.cos(a)), 270 + (float) (215 * Math.sin(a)));
        }
    }

    /** Seat centres of the four-seat tables where the cards are played out (TLMN, Phỏm). */
    protected void initPosFourSeats() {
        positionPlayer[0] = new Vector2(95, 60);
        positionPlayer[1] = new Vector2(870, 300);
        positionPlayer[2] = new Vector2(480, 475);
        positionPlayer[3] = new Vector2(90, 300);
    }

    /**
     * The hands at those tables: the own one spread along the bottom, the others as one face-down
     * stack beside the avatar. Each seat is laid out again, so its badges sit on the moved hand.
     */
    protected void layoutFourHands() {
        for (int i = 0; i < nUsers; i++) {
            if (i == 0) {
                players[i].cardHand.setTypeCard(1, 550, false);
                players[i].cardHand.setPosition(70, -45);
            } else {
                players[i].cardHand.setTypeCard(1, 150, true);
                // Seat 1 sits at the right edge, so its stack goes to the left of the avatar,
                // toward the table.
                players[i].cardHand.setPosition(i == 1 ? -110 : 55, -35);
            }
            // The seat is laid out again, so its badges follow the moved hand.
            players[i].setPosition(i);
        }
    }

    /** n face-down cards (id 52), a hand as the other seats see it. */
    protected static int[] backs(int n) {
        int[] c = new int[n];
        for (int i = 0; i < n; i++) {
            c[i] = 52;
        }
        return c;
    }

    /** An empty chair under each seat position, drawn behind the seats. */
    public void initGhe() {
        // The old chairs are removed first, so a second layout does not pile chairs on top of each
        // other.
        if (img_ghe != null) {
            for (Image g : img_ghe) {
                g.remove();
            }
        }
        img_ghe = new Image[nUsers];
        for (int i = 0; i < nUsers; i++) {
            img_ghe[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("ghe"));
            img_ghe[i].setPosition(positionPlayer[i].x - img_ghe[i].getWidth() / 2,
                    positionPlayer[i].y - img_ghe[i].getHeight() / 2);
            img_ghe[i].setTouchable(Touchable.disabled);
            addActor(img_ghe[i]);
            // toBack keeps the chairs behind actors that are already on stage, including buttons
            // when the seats are laid out again later.
            img_ghe[i].toBack();
        }
    }

    /** Drops the previous table row and played cards; a subclass then builds its own row. */
    protected void initCardTable() {
        if (cardTable != null) {
            cardTable.remove();
        }
        tableArrCard = null;
    }

    /** Room background and the table felt, drawn under every actor by draw(). */
    protected void initBan() {
        background = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("back-Ground"));
        // The background extends screenX past both sides of the 960-wide area, the same margin the
        // corner buttons are offset by.
        background.setSize(960 + 2 * BaseInfo.screenX, 540);
        background.setPosition(-BaseInfo.screenX, 0);
        table = new Sprite(ResourceManager.shared().atlasThanbai.findRegion("ban_choi"));
        table.setPosition(480 - table.getWidth() / 2, 270 - table.getHeight() / 2);
    }

    protected void drawBan(Batch batch) {
        background.draw(batch);
        table.draw(batch);
    }

    @Override
    public void draw() {
        Camera camera = getViewport().getCamera();
        camera.update();
        Batch batch = getBatch();
        batch.setProjectionMatrix(camera.combined);
        batch.begin();
        // The table sprites are drawn in their own batch pass before super.draw, so every actor
        // appears on top of them.
        drawBan(batch);
        batch.end();
        super.draw();
    }

    /**
     * Common controls: leave, help (added by the subclass where it wants it), the labels beside the
     * leave button, and ready/start/stake for tables with a master, and chat.
     */
    public void addButton() {
        btnExit = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_Back")) {
            @Override
            public void precessClicked() {
                onClickExit();
            }
        };
        btnExit.setPosition(5 - BaseInfo.screenX, 540 - btnExit.getHeight() - 5);
        addActor(btnExit);

        btn_help = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("help_chongame")) {
            @Override
            public void precessClicked() {
                screen.dialogHuongDan.onShow();
            }
        };
        // The help button is placed here but not added; a subclass adds it where it wants it.
        btn_help.setPosition(btnExit.getX() + btnExit.getWidth() + 5, btnExit.getY());

        lblNamegame = new Label("", ResourceManager.shared().lblStyleTahoma18);
        lblNamegame.setTouchable(Touchable.disabled);
        lblInfo = new Label("", ResourceManager.shared().lblStyleTahoma16);
        lblInfo.setTouchable(Touchable.disabled);
        lblInfo.setColor(Color.YELLOW);
        // Two button widths leave room for the help button between the leave button and the
        // labels.
        lblNamegame.setPosition(btnExit.getX() + btnExit.getWidth() * 2 + 10, btnExit.getY() + 25);
        lblInfo.setPosition(lblNamegame.getX(), btnExit.getY() + 5);
        addActor(lblNamegame);
        addActor(lblInfo);

        btn_ready = addTableButton("Sẵn sàng", new Runnable() {
            @Override
            public void run() {
                // Sends the opposite of the current state, so the same button both readies and
                // cancels.
                SendData.onReady(!players[0].isReady());
            }
        });
        btn_start = addTableButton("Bắt đầu", new Runnable() {
            @Override
            public void run() {
                SendData.onStartGame();
            }
        });
        btn_datcuoc = addTableButton("Đặt cược", new Runnable() {
            @Override
            public void run() {
                screen.dialogDatCuoc.onShow();
            }
        });
        btn_chat = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("icon_chat")) {
            @Override
            public void precessClicked() {
                screen.chat.onShow();
            }
        };
        btn_start.setPosition(960 - btn_start.getWidth() - 5 + BaseInfo.screenX, 5);
        // Start and ready share one spot; showTableButtons never shows both at once.
        btn_ready.setPosition(btn_start.getX(), btn_start.getY());
        btn_datcuoc.setPosition(btn_start.getX() - btn_datcuoc.getWidth() - 5, btn_start.getY());
        btn_chat.setPosition(960 - btn_chat.getWidth() - 5 + BaseInfo.screenX, 540 - btn_chat.getHeight() - 5);
        addActor(btn_chat);
    }

    /** A text button of the bottom row (ready, start, a game's moves), added hidden; click runs on a tap. */
    protected MyButton addTableButton(String text, final Runnable click) {
        MyButton b = new MyButton(text, ResourceManager.shared().atlasThanbai.findRegion("btn-ingame5"),
                Color.valueOf("961919")) {
            @Override
            public void precessClicked() {
                click.run();
            }
        };
        // Hidden until showTableButtons or the game stage shows it.
        b.setVisible(false);
        addActor(b);
        return b;
    }

    /** Leaving mid-hand forfeits it, so that case asks first. */
    protected void onClickExit() {
        // A spectator, or a seat outside the running hand, leaves without being asked.
        if (isStart && players[0].isPlaying()) {
            screen.dialogConfirm.onShow("Ván đang chơi, bạn rời bàn sẽ bị xử thua. Bạn muốn rời bàn?", "",
                    new ChildScrListener() {
                        @Override
                        public void onChildScrDismiss() {
                            // The dialog leaves the choice in Res.onClickOk, and it is read once
                            // the dialog has closed.
                            if (Res.onClickOk) {
                                SendData.onExitTable();
                            }
                        }
                    });
        } else {
            SendData.onExitTable();
        }
    }

    /** The back key leaves the table the way the leave button does. */
    @Override
    public void onBack() {
        onClickExit();
    }

    /** Hides the table buttons that only make sense between hands. */
    public void disableAllBtnTable() {
        btn_ready.setVisible(false);
        btn_start.setVisible(false);
        btn_datcuoc.setVisible(false);
    }

    /**
     * Between hands at a table with a master: the master gets start and stake, the others ready.
     * Spectators and tables without a master (auto start) get none.
     */
    protected void showTableButtons() {
        disableAllBtnTable();
        // The players.length check comes before players[0] is read. An empty masterID marks a
        // table that starts by itself.
        if (isStart || BaseInfo.gI().isView || masterID.length() == 0 || players.length == 0
                || !players[0].isSit()) {
            // Returning here leaves every button hidden by the call above.
            return;
        }
        boolean isMaster = masterID.equals(BaseInfo.gI().mainInfo.nick);
        btn_start.setVisible(isMaster);
        btn_datcuoc.setVisible(isMaster);
        btn_ready.setVisible(!isMaster);
        btn_ready.setText(players[0].isReady() ? "Hủy sẵn sàng" : "Sẵn sàng");
    }

    /** Seat index of nick, -1 when nobody sits under that name. */
    public int getPlayer(String nick) {
        for (int i = 0; i < players.length; i++) {
            if (players[i].getName().equals(nick)) {
                return i;
            }
        }
        return -1;
    }

    protected int seatOf(int serverPos) {
        // Java's % keeps the sign, hence the added nUsers. With 4 seats, myServerPos 3 and server
        // seat 1: (1-3)%4 = -2, and (-2+4)%4 = 2. nUsers must be above 0, so seats must already be
        // built.
        return ((serverPos - myServerPos) % nUsers + nUsers) % nUsers;
    }

    /**
     * The join answer's seat list: empties every seat, finds this client's server seat (0 when
     * only viewing) and fills the seats turned so that this client sits at seat 0.
     */
    public void initInfoPlayers(PlayerInfo[] list) {
        for (int i = 0; i < players.length; i++) {
            players[i].setExit();
            players[i].setSit(false);
        }
        // A spectator keeps 0, so the seats follow the server order unchanged.
        myServerPos = 0;
        for (PlayerInfo pl : list) {
            if (pl.nick.equals(BaseInfo.gI().mainInfo.nick)) {
                myServerPos = pl.posServer;
            }
        }
        // This is a second pass because seatOf needs myServerPos, which is only known after the
        // whole list has been scanned.
        for (PlayerInfo pl : list) {
            onUserJoin(pl);
        }
    }

    public void onUserJoin(PlayerInfo pl) {
        ABSUser p = players[seatOf(pl.posServer)];
        p.CreateInfoPlayer(pl);
        if (pl.isMaster) {
            masterID = pl.nick;
        }
    }

    public void onUserExit(String nick) {
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].setExit();
            players[p].setSit(false);
        }
    }

    /** Table settings of the join answer: stake and turn length. */
    public void setTableInfo(long betMoney, int timeTurn) {
        BaseInfo.gI().betMoney = betMoney;
        this.timeTurn = timeTurn;
        // The stake and turn length change at once; the label text is set later, on the rendering
        // thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lblInfo.setText("Bàn " + BaseInfo.gI().idTable + " - Cược: "
                        + BaseInfo.formatMoney(BaseInfo.gI().betMoney));
            }
        });
    }

    /** Seats are already filled (initInfoPlayers); this sets the state of a table just joined. */
    public void onJoinTableSuccess(String id_master) {
        isStart = false;
        isPlaying = false;
        nickFire = "";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // gameID must lie in 0..8; ids 6 and 7 give an empty title.
                lblNamegame.setText(GAME_NAMES[screen.game.gameID]);
            }
        });
        setMaster(id_master);
        screen.dialogWaitting.onHide();
    }

    public void setMaster(String id_master) {
        masterID = id_master;
        for (int i = 0; i < players.length; i++) {
            // Empty seats are skipped, so an empty id_master never marks them as master.
            players[i].setMaster(players[i].getName().length() > 0 && players[i].getName().equals(id_master));
        }
        showTableButtons();
    }

    public void setReady(String nick, boolean isReady) {
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].setReady(isReady);
        }
        // Only this client's own change affects its buttons, including the ready button's label.
        if (p == 0) {
            showTableButtons();
        }
    }

    /** A player's balance at the table changed (bets, buy-in, results). */
    public void setMoneyPlayer(String nick, long money) {
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].setMoney(money);
        }
    }

    /** The master changed the stake. */
    public void onDatCuoc(long money) {
        setTableInfo(money, timeTurn);
    }

    /** A chat line from nick, shown for a few seconds in that seat's bubble. */
    public void onChat(String nick, String text) {
        int p = getPlayer(nick);
        if (p < 0) {
            return;
        }
        final ABSUser pl = players[p];
        pl.timeSetChat = System.currentTimeMillis();
        pl.groupChat.setChat(text);
        pl.groupChat.setPosition(pl.getX(), pl.getY() + 40);
        pl.groupChat.setVisible(true);
        // Clearing the actions makes a new line restart the 4-second timer, so the previous line's
        // timer cannot hide it early.
        pl.groupChat.clearActions();
        pl.groupChat.addAction(Actions.sequence(Actions.delay(4), Actions.visible(false)));
    }

    /** Back to the room after leaving or being kicked. */
    public void onExitTable() {
        resetData();
        for (int i = 0; i < players.length; i++) {
            players[i].setExit();
            players[i].setSit(false);
        }
        masterID = "";
        screen.setStage(StateGame.ROOM);
    }

    /**
     * A hand starts: the listener has read the playing nicks and this client's cards; the base
     * reads the stake of this hand (long), then the game stage reads its own part.
     */
    public void startTableOk(int[] cards, Message msg, String[] playings) {
        startHand(playings, msg);
        // Read after startHand, which has just marked the playing seats.
        isPlaying = players[0].isPlaying();
    }

    /** A hand starts that this client watches; same stake read as startTableOk. */
    public void onStartForView(String[] playings, Message msg) {
        startHand(playings, msg);
        isPlaying = false;
    }

    private void startHand(String[] playings, Message msg) {
        try {
            // The stake is read first. If the read fails, the old stake stays and the hand still
            // starts.
            BaseInfo.gI().betMoney = msg.reader().readLong();
        } catch (Exception e) {
            e.printStackTrace();
        }
        resetData();
        // resetData clears isStart, so it is set afterwards.
        isStart = true;
        for (int i = 0; i < players.length; i++) {
            // Every seat is cleared first, so only the nicks in playings end up playing. Nicks
            // that are not seated are ignored.
            players[i].setPlaying(false);
            players[i].setReady(false);
            players[i].setVisibleRank(false);
        }
        for (String nick : playings) {
            int p = getPlayer(nick);
            if (p >= 0) {
                players[p].setPlaying(true);
            }
        }
        disableAllBtnTable();
        BaseInfo.gI().startchiabaiAudio();
    }

    /** Turn to nick for this table's turn length; the game stage reads its part of msg. */
    public void setTurn(String nick, Message msg) {
        // The base ignores msg; a game stage reads its own fields from it.
        setTurn(nick, timeTurn);
    }

    /** Turn clock on nick's seat for time seconds; every other seat's clock stops. */
    public void setTurn(String nick, int time) {
        turntime = time;
        currentTime = System.currentTimeMillis();
        for (int i = 0; i < players.length; i++) {
            // Every clock stops first, so at most one seat shows a turn.
            players[i].setTurn(false, 0);
        }
        int p = getPlayer(nick);
        // With time 0 or an unknown nick no clock runs, yet turntime and currentTime are still
        // updated.
        if (p >= 0 && time > 0) {
            players[p].setTurn(true, time);
            players[p].setReceiveTurnTime(currentTime);
        }
    }

    /** nick passed (folded); the game stage reads the next turn from msg. */
    public void onNickSkip(String id, Message msg) {
        int p = getPlayer(id);
        if (p >= 0) {
            players[p].setTurn(false, 0);
        }
    }

    /** nick followed with money; the game stage reads the next turn from msg. */
    public void onHaveNickTheo(long money, String id, Message msg) {
        int p = getPlayer(id);
        if (p >= 0) {
            players[p].setTurn(false, 0);
        }
    }

    /** nick bet money (total raise size, pot after); the game stage reads the next turn. */
    public void onNickCuoc(long moneyinpot, long total, long money, String id, Message msg) {
        int p = getPlayer(id);
        if (p >= 0) {
            players[p].setTurn(false, 0);
            // The chips in front of the seat grow by this bet.
            players[p].setMoneyChip(players[p].getMoneyChip() + money);
        }
    }

    /** Countdown to an automatic start: the last hand's badges go and table buttons hide. */
    public void onTimeAuToStart(byte time) {
        for (int i = 0; i < players.length; i++) {
            players[i].setVisibleRank(false);
        }
        disableAllBtnTable();
    }

    /**
     * End of a hand: byte count, then per player String nick, byte rank (ABSUser.setRank), long
     * money won (negative: lost). Badges, money flying off each seat and the result list.
     */
    public void onFinishGame(Message msg) {
        try {
            isStart = false;
            isPlaying = false;
            prevPlayer = -1;
            preCard = -1;
            nickFire = "";
            // currentTime marks when the result began, as well as the start of a turn.
            currentTime = System.currentTimeMillis();
            byte total = msg.reader().readByte();
            BaseInfo.gI().infoWin.clear();
            for (int i = 0; i < total; i++) {
                String nick = msg.reader().readUTF();
                byte rank = msg.reader().readByte();
                long money = msg.reader().readLong();
                int p = getPlayer(nick);
                // Players who are not seated still get a result line, numbered in message order.
                // Only seat 0 is flagged as this client.
                BaseInfo.gI().infoWin.add(new InfoWin((i + 1) + ". ", nick, money, p == 0));
                if (p >= 0) {
                    players[p].setRank(rank);
                    players[p].setMoneyMB(money);
                    addTweenFlyMoney(players[p]);
                }
            }
            for (int i = 0; i < players.length; i++) {
                players[i].setTurn(false, 0);
                players[i].setPlaying(false);
                // Clearing ready here means the next hand needs a fresh ready from every seat.
                players[i].setReady2(false);
            }
            BaseInfo.gI().media_countdown.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs outside the try, so the table buttons come back even if reading the message
        // fails partway.
        showTableButtons();
    }

    /** Pot winners of a Poker/Liêng/Xì tố hand; the base shows the win badges. */
    public void onInfoWinPlayer(Vector<InfoWinTo> info) {
        BaseInfo.gI().infoWinTo = info;
        for (InfoWinTo w : info) {
            int p = getPlayer(w.name);
            if (p >= 0 && w.money > 0) {
                // Only pot shares above 0 get the win badge.
                players[p].setRank(5);
            }
        }
    }

    /** Cards of nick shown at the end of a hand. */
    public void allCardFinish(String nick, int[] card) {
        int p = getPlayer(nick);
        if (p >= 0) {
            players[p].setCardHandInFinishGame(card);
        }
    }

    /** Joining a hand in progress: the listener read turn, time and count; seats get re-marked. */
    public void InfoCardPlayerInTbl(Message message, String turnName, int time, byte numP) {
        isStart = true;
        for (int i = 0; i < players.length; i++) {
            players[i].setPlaying(false);
        }
        disableAllBtnTable();
    }

    /** This client's own state in a hand in progress. */
    public void onInfome(Message message) {
        isStart = true;
        isPlaying = true;
        disableAllBtnTable();
    }

    /** Table text (String) shown under the game name. */
    public void onInfo(Message msg) {
        try {
            final String text = msg.reader().readUTF();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lblInfo.setText(text);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** New cards on the table end the betting round: every clock stops. */
    public void onAddCardTbl(Message message) {
        for (int i = 0; i < players.length; i++) {
            players[i].setTurn(false, 0);
        }
    }

    /**
     * Mậu binh row result: byte chi (1 five-card first row, 2 middle, 3 three-card), byte count,
     * then per player String nick, byte typeCard, long money, byte n, n bytes cards.
     */
    public void onRankMauBinh(Message message) {
        try {
            byte chi = message.reader().readByte();
            byte n = message.reader().readByte();
            // n entries follow the chi byte, each one ending in its own card list.
            for (int i = 0; i < n; i++) {
                String nick = message.reader().readUTF();
                byte typeCard = message.reader().readByte();
                long money = message.reader().readLong();
                onRankMauBinh(chi, nick, typeCard, money, TableListener.readCards(message.reader()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** One player's row in a Mậu binh comparison: arranging is over for that seat. */
    public void onRankMauBinh(byte chi, String namePlayer, byte typeCard, long moneyEarn, int[] cardChi) {
        int p = getPlayer(namePlayer);
        if (p >= 0) {
            players[p].setTurn(false, 0);
            players[p].setXepXong(0);
        }
    }

    /** nick handed in the Mậu binh rows. */
    public void onFinalMauBinh(String name) {
        int p = getPlayer(name);
        if (p >= 0) {
            players[p].setTurn(false, 0);
        }
    }

    /** Lost (negative) or won all three rows against someone. */
    public void onSapBaChi(String namePlayer, long moneyEarn) {
        int p = getPlayer(namePlayer);
        if (p >= 0) {
            players[p].setSap3chi(moneyEarn < 0);
        }
    }

    /** A fouled arrangement (rows out of order) pays every other player. */
    public void onLung(String namePlayer, long moneyEarn) {
        int p = getPlayer(namePlayer);
        if (p >= 0) {
            players[p].setMoneyMB(moneyEarn);
            addTweenFlyMoney(players[p]);
        }
    }

    /** Instant Mậu binh win of name with a special hand. */
    public void onWinMauBinh(String name, byte typeCard) {
        int p = getPlayer(name);
        if (p >= 0) {
            players[p].setRank(5);
        }
    }

    /** The server arranged this client's hand itself (time ran out): it counts as handed in. */
    public void onCardXepMB(int[] cards) {
        players[0].setXepXong(2);
    }

    /** Floats the seat's last money change (ABSUser.moneyFly) up from it and fades it out. */
    public void addTweenFlyMoney(final ABSUser player) {
        if (player.moneyFly == null || player.moneyFly.length() == 0) {
            return;
        }
        final String text = player.moneyFly;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                Label lbl = new Label(text, ResourceManager.shared().lblStyleMoneyYellow);
                lbl.setTouchable(Touchable.disabled);
                // A money change starting with "-" is a loss and is drawn grey.
                if (text.startsWith("-")) {
                    lbl.setColor(Color.LIGHT_GRAY);
                }
                lbl.setPosition(player.getX() - lbl.getPrefWidth() / 2, player.getY());
                addActor(lbl);
                // The label rises 60 px over 1.5 s, fades for 1 s, then removes itself, so labels
                // never pile up.
                lbl.addAction(Actions.sequence(Actions.moveBy(0, 60, 1.5f), Actions.fadeOut(1f),
                        Actions.removeActor()));
            }
        });
    }

    /** Turns a face-down table card over to show id. */
    public void onMoCard(final Card card, final int id) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                card.setOrigin(card.getWidth() / 2, card.getHeight() / 2);
                // The card shows its back, shrinks to zero width, switches to id at the midpoint
                // and widens again: a 0.3 s flip.
                card.setId(52);
                card.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.15f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        card.setId(id);
                    }
                }), Actions.scaleTo(1, 1, 0.15f)));
            }
        });
    }

    public boolean CheckInArr(int id, int[] arr) {
        // A null array counts as not containing id.
        return arr != null && RTL.isContain(arr, id);
    }

    /** Each seat's chips slide to the middle of the table. */
    protected void flyMoney() {
        for (int i = 0; i < players.length; i++) {
            // Seats with no chips in front are skipped.
            if (players[i].getMoneyChip() > 0) {
                players[i].flyMoney();
            }
        }
    }

    /** Clears the hand from the table and the seats; the seated players stay. */
    public void resetData() {
        isStart = false;
        isPlaying = false;
        nickFire = "";
        preCard = -1;
        prevPlayer = -1;
        turntime = 0;
        tableArrCard = null;
        for (int i = 0; i < players.length; i++) {
            players[i].resetData();
            // Stopped after each seat's own reset, so no clock is left running on any seat.
            players[i].setTurn(false, 0);
        }
    }
}
