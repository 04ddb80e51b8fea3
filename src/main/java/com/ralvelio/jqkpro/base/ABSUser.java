/*
 * Draws and drives one seat at a card table as a scene2d Group. The constructor builds the seat's
 * actors and picks frame and timer art by the concrete CasinoStage type. It then calls
 * setPosition(int) to lay them out around the seat point taken from casinoStage.positionPlayer.
 * Server-driven calls change the seat afterwards: CreateInfoPlayer fills it, setExit empties it,
 * setTurn and act run the turn countdown, setRank and setAction show overlays, and the card
 * methods move cards between ArrayCards with animations. Label text changes are posted through
 * Gdx.app.postRunnable. bkgFull, btn_Duoi, btn_Info, groupChat and infoDaocuUser live on other
 * stages, so their positions are computed in stage space by adding this group's getX() and getY().
 */
package com.ralvelio.jqkpro.base;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ArrayCard;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.Chip;
import com.ralvelio.jqkpro.actor.GroupChat;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.PlayerInfo;
import com.ralvelio.jqkpro.object.ProgressCircle;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;
import com.ralvelio.jqkpro.statics.Res;
import com.ralvelio.jqkpro.utils.RTL;

/**
 * The constructor calls the hooks initCardHand and initPlayer. A subclass override of them
 * therefore runs before the subclass's own field initializers and constructor body, and must not
 * depend on them.
 */
public class ABSUser extends Group {
    public int[] card_win = new int[3];
    public int idAvata = -1;
    public String displayname = "";
    private String name = "";
    public byte gender;
    public ArrayCard cardHand,cardHand3Cay;
    public ArrayCard[] cardPhom;
    public ArrayCard[] cardMauBinh;
    public Card cardMauBinhTouch;
    public float[] XcardMB, YcardMB;
    public float[] x0Small, y0Small;
    public int numBai;

    /**
     * isTurn is read every frame by act to run the countdown. isReady is written by setReady,
     * setReady2 and every setInfo overload, so whichever of these runs last decides its value.
     */
    protected boolean isPlaying, isTurn, isAllCardMo, isReady;
    public int pos;
    public Image bkgFull;
    public Image img_KhungAvatar;
    public Image img_Avatar;
    public Image img_Ghe;
    /**
     * Circular turn timer. act feeds it a 0–100 percentage and colours it green up to 75 and red
     * above that.
     */
    private ProgressCircle timer;
    public Image khung_info;
    public Image img_Master;
    private boolean isMaster;
    public Image img_Ready;
    public Label lbl_Name;
    public Label lbl_sodiem;
    public Label lbl_sansang;
    public Label lbl_money;
    public Image icon_money;
    public Image img_Boluot;
    public Image img_Xoay;
    public Label lbl_SoBai;
    public Image bkg_sobai;
    public MyButton btn_Invite;
    public MyButton btn_Duoi, btn_Info, btn_Vaoban;
    public Image imgUpbo;
    public GroupChat groupChat;
    public Chip chip;
    public long moneyChip;
    public InfoDaocuUser infoDaocuUser;
    public boolean isShowChip;
    public CasinoStage casinoStage;
    protected Image ani_thang, action;
    public boolean isSit;
    protected Image img_xepxong;
    public int[] allCardPhom;
    public int[][] cardhand_xepbai = null;
    public int id_xepbai = 0;
    public int diem = 0;
    public int serverPos;
    public String diemLieng = "";
    /**
     * Longest name shown before truncation. CreateInfoPlayer sets it to 6 on TLMNStage and
     * PhomStage and to 10 elsewhere.
     */
    int len_name = 6;
    /**
     * Not read or written in this class.
     */
    protected float heightTimerInit, widthTimerInit;
    public float hTimer;
    public Image sap3chi;

    public long  timeSetChat;
    /**
     * The order of addActor calls below sets draw order within the seat, with later children drawn
     * on top. The timer is added last so it covers the avatar. bkgFull is a full 960x540 click
     * catcher added to the table stage and hidden at start. setVisibleDuoi shows it whenever a
     * popup is open, so a click anywhere else closes the popups and hides it again.
     */
    public ABSUser(int pos, CasinoStage casinoStage) {
        this.casinoStage = casinoStage;
        this.pos = pos;
        bkgFull = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("bkgwaiting2"));
        bkgFull.setSize(960, 540);
        bkgFull.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                setVisibleDuoi(false, false, false);
                bkgFull.setVisible(false);
            }
        });
        casinoStage.addActor(bkgFull);
        bkgFull.setVisible(false);
        // TLMNStage and PhomStage use the "khung_avata" frame and grow the avatar by 7 wide and
        // shrink it by 12 high. Every other stage uses "khung_avata2" with a fixed 64x64 avatar.
        // The timer region follows the same split.
        if (casinoStage instanceof TLMNStage || casinoStage instanceof PhomStage) {
            img_KhungAvatar = new Image(ResourceManager.shared().atlasThanbai
                    .findRegion("khung_avata"));
            img_Avatar = new Image(ResourceManager.shared().avatars[0]);
            img_Avatar.setSize(img_Avatar.getWidth() + 7,
                    img_Avatar.getHeight() - 12);
            timer = new ProgressCircle(
                    ResourceManager.shared().atlasThanbai
                            .findRegion("timer_rec"), new PolygonSpriteBatch());
        } else {
            img_KhungAvatar = new Image(ResourceManager.shared().atlasThanbai
                    .findRegion("khung_avata2"));
            img_Avatar = new Image(ResourceManager.shared().avatars[0]);
            img_Avatar.setSize(64, 64);
            timer = new ProgressCircle(
                    ResourceManager.shared().atlasThanbai
                            .findRegion("timer_rec2"), new PolygonSpriteBatch());
    
        }
        // Clicking the frame of the local seat (pos 0) opens the info dialog for the logged-in
        // player. For other seats it toggles the popup. With at most 4 users and gameID not 3, it
        // toggles all three parts; otherwise the kick button is left out. A viewer (isView) can
        // only toggle the info button. Toggling works because setVisibleDuoi stores its isInfo
        // argument in isTouch: a first click passes true and opens, and the next one passes false
        // and closes.
        img_KhungAvatar.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!BaseInfo.gI().isView) {
                    if (pos == 0) {
                        casinoStage.screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
                    } else {
                        if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                            setVisibleDuoi(!isTouch, !isTouch, !isTouch);
    
                        } else {
                            setVisibleDuoi(false, !isTouch, !isTouch);
    
                        }
    
                    }
                } else {
                    setVisibleDuoi(false, !isTouch, false);
                }
    
            }
        });
        // Avatar and timer sit on top of the frame. Making them untouchable lets hits fall through
        // to img_KhungAvatar, whose listener handles seat clicks.
        img_Avatar.setTouchable(Touchable.disabled);
        timer.setTouchable(Touchable.disabled);
        // Same green that act restores while the turn is at or below 75 percent.
        timer.setColor(Color.valueOf("00ff48"));
        khung_info = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("info-user"));
        khung_info.setTouchable(Touchable.disabled);
        img_Master = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("chu ban"));
        img_Ready = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("ready"));
        lbl_Name = new Label("", ResourceManager.shared().lblStyleTahoma16);
        lbl_Name.setWidth(img_KhungAvatar.getWidth());
        lbl_Name.setColor(Color.WHITE);
        lbl_Name.setAlignment(Align.center);
        lbl_Name.setTouchable(Touchable.disabled);
        lbl_sodiem = new Label("", ResourceManager.shared().lblStyleTahoma16);
        lbl_sodiem.setWidth(img_KhungAvatar.getWidth());
        lbl_sodiem.setAlignment(Align.center);
        lbl_sodiem.setTouchable(Touchable.disabled);
        lbl_sodiem.setVisible(false);
    
        lbl_sansang = new Label("Sẵn Sàng",
                ResourceManager.shared().lblStyleTahoma16);
        lbl_sansang.setWidth(img_KhungAvatar.getWidth());
        lbl_sansang.setAlignment(Align.center);
        lbl_sansang.setTouchable(Touchable.disabled);
        lbl_sansang.setVisible(false);
    
        lbl_money = new Label("", ResourceManager.shared().lblStyleTahoma16);
        lbl_money.setWidth(img_KhungAvatar.getWidth());
        lbl_money.setColor(Color.WHITE);
        lbl_money.setAlignment(Align.left);
        lbl_money.setTouchable(Touchable.disabled);
        icon_money = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("xu_vip"));
        icon_money.setScale(0.7f);
        icon_money.setTouchable(Touchable.disabled);
        initCardHand();
        img_Boluot = new Image(ResourceManager.shared().actionRegions[0][1]);
        img_Boluot.setTouchable(Touchable.disabled);
        img_Xoay = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("xoay"));
        // rotateBy(3600, 30) is ten full turns over 30 seconds, i.e. 120 degrees per second,
        // repeated forever. The origin is set to the image centre so it spins in place.
        img_Xoay.addAction(Actions.forever(Actions.rotateBy(3600, 30)));
        img_Xoay.setOrigin(img_Xoay.getWidth() / 2, img_Xoay.getHeight() / 2);
        img_Xoay.setTouchable(Touchable.disabled);
        lbl_SoBai = new Label("", ResourceManager.shared().lblStyleArial18);
        lbl_SoBai.setSize(Card.cardWidth() + 3, Card.cardHeight());
        lbl_SoBai.setTouchable(Touchable.disabled);
        lbl_SoBai.setAlignment(Align.center);
        bkg_sobai = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("hieu ung_icon_bg"));
        bkg_sobai.setSize(bkg_sobai.getWidth() * 0.9f,
                bkg_sobai.getHeight() * 0.9f);
        bkg_sobai.setVisible(false);
        bkg_sobai.setTouchable(Touchable.disabled);
        // Invite button: shows the waiting dialog and asks the server for the invite list.
        btn_Invite = new MyButton("", ResourceManager.shared().atlasThanbai
                .findRegion("Moi_choi")) {
            @Override
            public void precessClicked() {
                casinoStage.screen.dialogWaitting.onShow();
                SendData.onGetListInvite();
            }
        };
        btn_Invite.setOrigin(btn_Invite.getWidth() / 2, btn_Invite.getHeight() / 2);
        // Sends a kick for this seat's nick, then closes the popup. isTouch is true while the
        // popup is open, so the negated flags passed here are false.
        btn_Duoi = new MyButton("Kích", ResourceManager.shared().atlasThanbai
                .findRegion("btn2"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onKick(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                }
            }
        };
        btn_Duoi.setSize(95, 40);
        btn_Duoi.setVisible(false);
    
        // Requests this seat's player info by nick, then closes the popup using the same rule as
        // the frame click.
        btn_Info = new MyButton("Thông tin",
                ResourceManager.shared().atlasThanbai.findRegion("btn2"),
                ResourceManager.shared().fonttahoma18, Color.WHITE) {
            @Override
            public void precessClicked() {
                SendData.onViewInfoFriend(ABSUser.this.getName());
                if (casinoStage.nUsers <= 4 && casinoStage.screen.game.gameID != 3) {
                    setVisibleDuoi(!ABSUser.this.isTouch, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
                } else {
                    setVisibleDuoi(false, !ABSUser.this.isTouch, !ABSUser.this.isTouch);
    
                }
    
            }
        };
        btn_Info.setSize(95, 40);
        btn_Info.setVisible(false);
    
        // Join button, shown on empty seats to viewers. Clicks are ignored while the waiting
        // dialog is up, so a second tap cannot send a second request. The balance checked is
        // mainInfo.money when typeTable is 0 and mainInfo.chip otherwise. Example: typeTable 1,
        // chip 500, needMoney 1000. checkHettien is false here, 500 < 1000, so the confirm names
        // CHIP, and OK opens dialogNapTien with argument 4.
        btn_Vaoban = new MyButton(ResourceManager.shared().atlasThanbai
                .findRegion("Moi_choi")) {
            @Override
            public void precessClicked() {
    
                if (!(casinoStage.screen.dialogWaitting.isShowing)) {
                    long money = 0;
                    if (BaseInfo.gI().typeTable == 0) {
                        money = BaseInfo.gI().mainInfo.money;
                    } else {
                        money = BaseInfo.gI().mainInfo.chip;
                    }
                    if (BaseInfo.gI().checkHettien()) {
                        casinoStage.screen.dialogConfirm
                                .onShow("Bạn không còn tiền! Bạn có muốn nạp tiền không?",
                                        "", new ChildScrListener() {
                                            @Override
                                            public void onChildScrDismiss() {
                                                if (Res.onClickOk) {
                                                    casinoStage.screen.dialogNapTien
                                                            .onShow(1);
                                                }
                                            }
                                        });
                    } else if (money < BaseInfo.gI().needMoney) {
                        casinoStage.screen.dialogConfirm
                                .onShow(
                                        "Bạn cần có ít nhât "
                                                + BaseInfo.formatMoney(BaseInfo
                                                .gI().needMoney)
                                                + " "
                                                + (BaseInfo.gI().typeTable == 0 ? "XU"
                                                : "CHIP") + " để vào bàn! "
                                                + (BaseInfo.gI().typeTable == 0 ? "Bạn muốn nạp thêm XU ?"
                                                : "Bạn có muốn đổi thêm" + "CHIP ?"),
                                        "", new ChildScrListener() {
                                            @Override
                                            public void onChildScrDismiss() {
                                                if (Res.onClickOk) {
                                                    casinoStage.screen.dialogNapTien
                                                            .onShow(BaseInfo.gI().typeTable == 0 ? 5
                                                                    : 4);
                                                }
                                            }
                                        });
                    } else {
                        // Enough money. For gameID 8, 2 or 5 it opens dialogRutTien with the
                        // table's needMoney..maxMoney range and idTable. Any other game shows the
                        // waiting dialog and sends onJoinTable with the local nick, idTable, an
                        // empty string and -1.
                        BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser;
                        if (casinoStage.screen.game.gameID == 8
                                || casinoStage.screen.game.gameID == 2
                                || casinoStage.screen.game.gameID == 5) {
                            casinoStage.screen.dialogRutTien.onShow(
                                    BaseInfo.gI().needMoney,
                                    BaseInfo.gI().maxMoney, 0,
                                    BaseInfo.gI().idTable, 0, 0,
                                    1);
                        } else {
                            casinoStage.screen.dialogWaitting.onShow();
                            SendData.onJoinTable(
                                    BaseInfo.gI().mainInfo.nick,
                                    BaseInfo.gI().idTable, "",
                                    -1L);
                        }
                    }
                }
            }
        };
        imgUpbo = new Image(ResourceManager.shared().actionRegions[1][2]);
        imgUpbo.setVisible(false);
        groupChat = new GroupChat();
        groupChat.setVisible(false);
        chip = new Chip();
        // xChip and yChip hold the chip's home position, where flyMoney puts it back after its
        // animation. setPosition overwrites them once the chip is laid out for the seat.
        xChip = chip.getX();
        yChip = chip.getY();
        // Lives on stageDialog rather than in this group, so setPosition places it with the seat's
        // stage coordinates.
        infoDaocuUser = new InfoDaocuUser(this, 130);
        infoDaocuUser.setVisible(false);
        casinoStage.screen.stageDialog.addActor(infoDaocuUser);
        
        // Kick and info buttons and the chat bubble are added to stageDialog so they draw above
        // the table. This is why their coordinates in setPosition and setVisibleDuoi add getX()
        // and getY().
        casinoStage.screen.stageDialog.addActor(btn_Duoi);
        casinoStage.screen.stageDialog.addActor(btn_Info);
        casinoStage.screen.stageDialog.addActor(groupChat);
        ani_thang = new Image(ResourceManager.shared().thangRegions[0][1]);
        ani_thang.setTouchable(Touchable.disabled);
        // Pulses between 0.8 and full scale, half a second each way.
        ani_thang.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(.8f, .8f, .5f), Actions.scaleTo(1, 1, .5f))));
        action = new Image(ResourceManager.shared().actionRegions[0][0]);
        action.setTouchable(Touchable.disabled);
        img_xepxong = new Image(ResourceManager.shared().atlasThanbai
                .findRegion("xepxong"));
        img_xepxong.setOrigin(img_xepxong.getWidth() / 2,
                img_xepxong.getHeight() / 2);
        img_xepxong.setTouchable(Touchable.disabled);
        img_xepxong.setScale(0.7f);
        // Type 0 hides the xepxong badge at start.
        setXepXong(0);
        addActor(btn_Vaoban);
    
        if (casinoStage instanceof PokerStage5)
            addActor(cardHand);
        addActor(btn_Invite);
        addActor(img_Xoay);
        img_Xoay.setVisible(false);
        addActor(img_KhungAvatar);
        addActor(img_Avatar);
        // khung_info is a child only outside TLMNStage and PhomStage; setPosition moves the labels
        // into it for exactly those stages.
        if (!(casinoStage instanceof TLMNStage) && !(casinoStage instanceof PhomStage))
            addActor(khung_info);
        addActor(lbl_Name);
        addActor(lbl_sansang);
        addActor(lbl_sodiem);
        addActor(lbl_money);
        addActor(icon_money);
        addActor(img_Master);
        // Subclass hook. Actors a subclass adds here draw above the avatar, name and money parts
        // and below cardHand on non-poker stages.
        initPlayer();
        if (!(casinoStage instanceof PokerStage5))
            addActor(cardHand);
        addActor(bkg_sobai);
        addActor(lbl_SoBai);
        lbl_SoBai.setVisible(false);
        addActor(img_Boluot);
        img_Boluot.setVisible(false);
        addActor(chip);
        addActor(ani_thang);
        addActor(action);
        addActor(img_xepxong);
        addActor(timer);
        // A new seat starts empty: avatar parts hidden, and the join or invite button shown
        // depending on isView.
        setEnablePlayer(false);
        setPosition(pos);
    }

    protected void initPlayer() {
    }

    /**
     * The two branches differ only in the sixth ArrayCard argument, which is true for the local
     * seat (pos 0) and false for every other seat.
     */
    protected void initCardHand() {
        if (pos == 0) {
            cardHand = new ArrayCard(1, 550, false, 13, false, true, casinoStage.screen.game);
        } else {
            cardHand = new ArrayCard(1, 550, false, 13, false, false, casinoStage.screen.game);
        }
    }

    /**
     * Overrides Actor.getName to return the player's nick from CreateInfoPlayer rather than a
     * scene2d actor name. setExit resets it to "" when the seat empties. The kick and info buttons
     * send this value.
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * Last balance passed to setMoney or CreateInfoPlayer, used as the base for the next delta.
     */
    private long folowMoney;
    public String moneyFly;

    /**
     * Builds moneyFly from the change since the previous balance, then stores the new one.
     * Example: 1000 → 750 gives m = -250 and moneyFly "-" + formatMoney(250). An unchanged balance
     * gives "". The label update is posted; it captures the parameter, which shadows the field, so
     * it shows the new balance.
     */
    public void setMoney(long folowMoney) {
        long m = folowMoney - this.folowMoney;
        if (m == 0) {
            moneyFly = "";
        } else if (m > 0) {
            moneyFly = "+" + BaseInfo.formatMoney(m);
        } else {
            moneyFly = "-" + BaseInfo.formatMoney(-m);
        }
        this.folowMoney = folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText(BaseInfo.formatMoney(folowMoney));
            }
        });
    }

    /**
     * Sets moneyFly straight from the given amount with the same sign rule as setMoney. folowMoney
     * and lbl_money are left unchanged.
     */
    public void setMoneyMB(long m) {

        if (m == 0) {
            moneyFly = "";
        } else if (m > 0) {
            moneyFly = "+" + BaseInfo.formatMoney(m);
        } else {
            moneyFly = "-" + BaseInfo.formatMoney(-m);
        }
    }

    public long getFolowMoney() {
        return folowMoney;
    }

    public void setPlaying(boolean isPlaying) {
        this.isPlaying = isPlaying;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Seconds elapsed in the current turn, advanced by act.
     */
    private float dura = 0;

    /**
     * Starts or ends a turn and restarts the countdown. time is compared with act's delta, so it
     * is in seconds. Passing isTurn true with time 0 ends the turn on the first frame with a
     * positive delta, since dura then exceeds 0.
     */
    public void setTurn(boolean isTurn, int time) {
        this.isTurn = isTurn;
        timer.setVisible(isTurn);
        dura = 0;
        percent = 0;
        time_run = time;
    }

    public boolean isTurn() {
        return isTurn;
    }

    /**
     * Turn length in seconds used by act, set only through setTurn.
     */
    private int time_run = 0;

    /**
     * Overload of Actor.setPosition taking a seat index. Indices 0–8 move the group to
     * casinoStage.positionPlayer[pos]. Any other value leaves the group where it is but still lays
     * out every child. Children use group-local coordinates centred on the avatar frame; actors on
     * stageDialog get stage coordinates.
     */
    public void setPosition(int pos) {
        switch (pos) {
            case 0:
                setPosition(casinoStage.positionPlayer[0].x,
                        casinoStage.positionPlayer[0].y);
                break;
            case 1:
                setPosition(casinoStage.positionPlayer[1].x,
                        casinoStage.positionPlayer[1].y);
                break;
            case 2:
                setPosition(casinoStage.positionPlayer[2].x,
                        casinoStage.positionPlayer[2].y);
                break;
            case 3:
                setPosition(casinoStage.positionPlayer[3].x,
                        casinoStage.positionPlayer[3].y);
                break;
            case 4:
                setPosition(casinoStage.positionPlayer[4].x,
                        casinoStage.positionPlayer[4].y);
                break;
            case 5:
                setPosition(casinoStage.positionPlayer[5].x,
                        casinoStage.positionPlayer[5].y);
                break;
            case 6:
                setPosition(casinoStage.positionPlayer[6].x,
                        casinoStage.positionPlayer[6].y);
                break;
            case 7:
                setPosition(casinoStage.positionPlayer[7].x,
                        casinoStage.positionPlayer[7].y);
                break;
            case 8:
                setPosition(casinoStage.positionPlayer[8].x,
                        casinoStage.positionPlayer[8].y);
                break;

        }
        infoDaocuUser.setPosition(getX(), getY());
        // Centering the frame on the group origin makes the seat coordinates mark the avatar's
        // centre, which all other offsets build on.
        img_KhungAvatar.setPosition(-img_KhungAvatar.getWidth() / 2,
                -img_KhungAvatar.getHeight() / 2);
        // Avatar centred in the frame. Stages other than TLMNStage and PhomStage shift it 1 right
        // and 1 down.
        if (casinoStage instanceof TLMNStage || casinoStage instanceof PhomStage)
            img_Avatar.setPosition(img_KhungAvatar.getX()
                    + img_KhungAvatar.getWidth() / 2 - img_Avatar.getWidth()
                    / 2, img_KhungAvatar.getY() + img_KhungAvatar.getHeight() / 2
                    - img_Avatar.getHeight() / 2);
        else
            img_Avatar.setPosition(img_KhungAvatar.getX()
                            + img_KhungAvatar.getWidth() / 2 - img_Avatar.getWidth()
                            / 2 + 1,
                    img_KhungAvatar.getY() + img_KhungAvatar.getHeight() / 2
                            - img_Avatar.getHeight() / 2 - 1);
    
        // Stage-space position for the info button. Example: seat at (100,200), frame 90 wide (x =
        // -45), button 95x40: x = 100 - 45 + 45 - 47.5 = 52.5, y = 200 + 20 = 220.
        btn_Info.setPosition(getX()+  img_KhungAvatar.getX()
                + img_KhungAvatar.getWidth() / 2
                - btn_Info.getWidth() / 2,  getY()
                + btn_Info.getHeight() / 2);
        // The kick button sits two button heights below the info button; in the example above, y =
        // 220 - 80 = 140.
        btn_Duoi.setPosition(btn_Info.getX(), btn_Info.getY()
                - btn_Duoi.getHeight() * 2);
        img_Master.setPosition(img_KhungAvatar.getX() + 7,
                img_KhungAvatar.getY() + 40);
        lbl_Name.setPosition(img_KhungAvatar.getX(),
                img_KhungAvatar.getY() + img_KhungAvatar.getHeight() - 16);
        lbl_sodiem.setPosition(lbl_Name.getX(), lbl_Name.getY());
        lbl_sansang.setPosition(lbl_Name.getX() - 5, lbl_Name.getY() - 14);
        icon_money.setPosition(img_KhungAvatar.getX() + 9,
                img_KhungAvatar.getY() + 11);
        lbl_money.setPosition(icon_money.getX() + icon_money.getWidth() - 5,
                img_KhungAvatar.getY() + 23);
        img_Ready.setPosition(
                img_Master.getX() - img_Ready.getWidth() / 2 + 10,
                img_Master.getY() - img_Ready.getHeight() / 2);
        img_Xoay.setPosition(-img_Xoay.getWidth() / 2, -img_Xoay.getHeight()
                / 2);
        img_Boluot.setPosition(-img_Boluot.getWidth() / 2, 0);
        // The card-count label covers cardHand's origin. The badge is centred on one card-sized
        // slot there, nudged 1 right and 4 up, and the local seat gets an extra small shift.
        lbl_SoBai.setPosition(cardHand.getX(), cardHand.getY());
        bkg_sobai.setPosition(cardHand.getX() + Card.cardWidth() / 2
                        - bkg_sobai.getWidth() / 2 + 1,
                cardHand.getY() + Card.cardHeight() / 2 - bkg_sobai.getHeight() / 2 + 4);
        if (pos == 0) {
            bkg_sobai.setPosition(bkg_sobai.getX() + 4, bkg_sobai.getY() + 2);
            lbl_SoBai.setPosition(lbl_SoBai.getX() + 3, lbl_SoBai.getY() + 2);
        }
        btn_Invite.setPosition(-btn_Invite.getWidth() / 2,
                -btn_Invite.getHeight() / 2);
        btn_Vaoban.setPosition(-btn_Vaoban.getWidth() / 2,
                -btn_Vaoban.getHeight() / 2);
        imgUpbo.setPosition(getX() - imgUpbo.getWidth() / 2, getY());
        action.setPosition(-action.getWidth() / 2, -action.getHeight() / 2);
        img_xepxong.setPosition(-img_xepxong.getWidth() / 2 + 5, 0);
        // Centres the timer on the seat. Stages other than TLMNStage and PhomStage move it again
        // near the end of this method.
        timer.setPosition(0, 0, Align.center);
        // Passes a per-seat index to InfoDaocuUser.setPosition(int). Only the seats listed for
        // each stage type are changed; the rest keep the stage coordinates set above. On
        // PokerStage5, LiengStage5 and XiToStage seats 3 and 4 are shifted 80 right first, on
        // BaCayStage5 50 left.
        if (casinoStage instanceof TLMNStage || casinoStage instanceof PhomStage
                || casinoStage instanceof MauBinhStage) {
            if (pos == 1) {
                infoDaocuUser.setPosition(3);
            } else if (pos == 2) {
                infoDaocuUser.setPosition(2);
            } else if (pos == 3) {
                infoDaocuUser.setPosition(1);
            }
        } else if (casinoStage instanceof PokerStage5 || casinoStage instanceof LiengStage5 || casinoStage instanceof XiToStage) {
            if (pos == 3 || pos == 4) {
                infoDaocuUser.setX(infoDaocuUser.getX() + 80);
            }
            if (pos == 1 || pos == 4) {
                infoDaocuUser.setPosition(4);
            }
            if (pos == 2 || pos == 3) {
                infoDaocuUser.setPosition(2);
            }
        } else if (casinoStage instanceof BaCayStage5) {
            if (pos == 3 || pos == 4) {
                infoDaocuUser.setX(infoDaocuUser.getX() - 50);
            }
            if (pos == 1 || pos == 4) {
                infoDaocuUser.setPosition(4);
            }
            if (pos == 2 || pos == 3) {
                infoDaocuUser.setPosition(2);
            }
        }
        // Fine horizontal offsets for the invite button per stage type and seat, applied after it
        // was centred on the seat. Seats not listed keep the centred position.
        if (casinoStage instanceof PokerStage5 || casinoStage instanceof LiengStage5 || casinoStage instanceof XiToStage) {
            if (pos == 1) {
                btn_Invite.setX(btn_Invite.getX() + 135);
            }
            if (pos == 2) {
                btn_Invite.setX(btn_Invite.getX() + 140);
            }
        }
        if (casinoStage instanceof BaCayStage5) {
            switch (pos) {
                case 1:
                    btn_Invite.setX(btn_Invite.getX() + 135);
                    break;
                case 2:
                    btn_Invite.setX(btn_Invite.getX() + 140);
                    break;
                case 3:
                    btn_Invite.setX(btn_Invite.getX() - 175);
                    break;
                case 4:
                    btn_Invite.setX(btn_Invite.getX() - 140);
                    break;
                default:
            }
        }
        if (casinoStage instanceof MauBinhStage) {
            switch (pos) {
                case 1:
                    btn_Invite.setX(btn_Invite.getX() + 135);
                    break;
                case 2:
                    btn_Invite.setX(btn_Invite.getX() + 55);
                    break;
                default:
            }
        }
        if (casinoStage instanceof TLMNStage) {
            switch (pos) {
                case 2:
                    // On TLMNStage seat 2 the offset also subtracts BaseInfo.screenX.
                    btn_Invite.setX(btn_Invite.getX() + 9 - BaseInfo.screenX);
                    break;
                default:
            }
        }
        if (casinoStage instanceof PhomStage) {
            switch (pos) {
                case 2:
                    btn_Invite.setX(btn_Invite.getX() + 9);
                    break;
                default:
            }
        }
        // Places the chip stack and the info panel per seat. Panels normally sit to the right of
        // the frame, overlapping it by 10. On BaCayStage5 seats 3 and 4 put the panel on the left
        // (x minus its width plus 13) and pull the chip left as well.
        switch (pos) {
            case 0:
                chip.setPosition(10, img_KhungAvatar.getY()
                        + img_KhungAvatar.getHeight() - 25);
                khung_info.setPosition(img_KhungAvatar.getX()
                        + img_KhungAvatar.getWidth() - 10, img_KhungAvatar.getY() + 3);
                break;
            case 1:
                chip.setPosition(img_KhungAvatar.getX() + 35, img_KhungAvatar.getY()
                        + img_KhungAvatar.getHeight() - 20);
                khung_info.setPosition(img_KhungAvatar.getX()
                        + img_KhungAvatar.getWidth() - 10, img_KhungAvatar.getY() + 3);
                break;
            case 2:
                chip.setPosition(img_KhungAvatar.getX() + 35,
                        img_KhungAvatar.getY() - img_KhungAvatar.getHeight() / 2 - 10);
                khung_info.setPosition(img_KhungAvatar.getX()
                        + img_KhungAvatar.getWidth() - 10, img_KhungAvatar.getY() + 3);
                break;
            case 3:
                if (casinoStage instanceof BaCayStage5){
                    chip.setPosition(img_KhungAvatar.getX()-20,
                            img_KhungAvatar.getY() - img_KhungAvatar.getHeight()
                                    / 2 - 10);
                    khung_info.setPosition(img_KhungAvatar.getX()
                            -khung_info.getWidth()+13, img_KhungAvatar.getY() + 3);
                }else {
                    chip.setPosition(80,
                            img_KhungAvatar.getY() - img_KhungAvatar.getHeight()
                                    / 2 - 10);
                    khung_info.setPosition(img_KhungAvatar.getX()
                            + img_KhungAvatar.getWidth() - 10, img_KhungAvatar.getY() + 3);
                }
                break;
            case 4:
                if (casinoStage instanceof BaCayStage5){
                    chip.setPosition(img_KhungAvatar.getX() - 25, img_KhungAvatar.getY()
                            + img_KhungAvatar.getHeight() - 20);
                    khung_info.setPosition(img_KhungAvatar.getX()
                            - khung_info.getWidth()+13, img_KhungAvatar.getY() + 3);
                }else {
                    chip.setPosition(80, img_KhungAvatar.getY()
                            + img_KhungAvatar.getHeight() - 20);
                    khung_info.setPosition(img_KhungAvatar.getX()
                            + img_KhungAvatar.getWidth() - 10, img_KhungAvatar.getY() + 3);

                }
                break;
            default:
        }
    
    
        // Records the chip's home spot for flyMoney now that it has its seat position.
        xChip = chip.getX();
        yChip = chip.getY();
        // Outside TLMNStage and PhomStage the name, score, ready and money labels are moved into
        // khung_info and widened to its width, replacing the frame-relative placement done
        // earlier. The timer is moved onto the frame. For BaCayStage5 seats 3 and 4 it goes next
        // to the panel's left edge, since that panel sits left of the frame. Seats above 4 keep
        // the centred timer.
        if (!(casinoStage instanceof TLMNStage) && !(casinoStage instanceof PhomStage)) {
            lbl_Name.setWidth(khung_info.getWidth());
            lbl_Name.setAlignment(Align.center);
            lbl_sodiem.setWidth(khung_info.getWidth());
            lbl_sodiem.setAlignment(Align.center);
            lbl_money.setWidth(khung_info.getWidth());
            lbl_money.setAlignment(Align.center);
            lbl_Name.setPosition(khung_info.getX(), khung_info.getY() + khung_info.getHeight() / 2 + 20);
            lbl_sodiem.setPosition(lbl_Name.getX(), lbl_Name.getY());
            lbl_sansang.setPosition(lbl_Name.getX() - 5, lbl_Name.getY() - 12);
            lbl_money.setPosition(khung_info.getX() + 2, khung_info.getY() + 28);
            icon_money.setPosition(khung_info.getX() + 20, khung_info.getY() + 15);
            switch (pos) {
                case 0:
                case 1:
                case 2:
                    timer.setPosition(img_KhungAvatar.getX() + 10, img_KhungAvatar.getY() + 6);
                    break;
                case 3:
                case 4:
                    if (casinoStage instanceof BaCayStage5)
                        timer.setPosition(khung_info.getX() + 3, img_KhungAvatar.getY() + 6);
                    else timer.setPosition(img_KhungAvatar.getX() + 10, img_KhungAvatar.getY() + 6);
                    break;
            }
        }
    }
    /**
     * Opens or closes the seat popup: kick button, info button and item panel. The kick option is
     * forced off unless the local nick equals casinoStage.masterID and the player is not viewing.
     * isTouch ends up equal to isInfo, which the click handlers negate to toggle.
     */
    public void setVisibleDuoi(boolean isDuoi, boolean isInfo, boolean isDaocu) {
        if (!(BaseInfo.gI().mainInfo.nick).equals(casinoStage.masterID) || BaseInfo.gI().isView) {
            isDuoi = false;
        }
        bkgFull.setVisible(isDuoi || isInfo || isDaocu);
    
        // With the kick button, the info button is placed just above the seat centre (y + 5) and
        // the kick button one height plus 5 below it. Without it, the info button is centred on
        // the seat; PokerStage5, XiToStage and LiengStage5 seats 3 and 4 shift it 30 right.
        if (isDuoi) {
            btn_Info.setPosition(getX()+ img_KhungAvatar.getX()
                    + img_KhungAvatar.getWidth() / 2 - btn_Info.getWidth()
                    / 2, getY() + 5);
            btn_Duoi.setPosition(btn_Info.getX(), btn_Info.getY()
                    - btn_Duoi.getHeight() - 5);
        } else if (isInfo) {
            if (!(casinoStage instanceof PokerStage5) && !(casinoStage instanceof XiToStage) && !(casinoStage instanceof LiengStage5))
                btn_Info.setPosition(getX() - btn_Info.getWidth() / 2,
                        getY() - btn_Info.getHeight() / 2);
            else if (pos == 4 || pos == 3)
                btn_Info.setPosition(getX() - btn_Info.getWidth() / 2 + 30,
                        getY() - btn_Info.getHeight() / 2);
            else
                btn_Info.setPosition(getX() - btn_Info.getWidth() / 2,
                        getY() - btn_Info.getHeight() / 2);
        }
        btn_Duoi.setVisible(isDuoi);
        btn_Info.setVisible(isInfo);
        isTouch = isInfo;
        infoDaocuUser.onShow(isDaocu);
    }
    
    public boolean isTouch;
    
    /**
     * A count of 0 clears the hand at once and posts clearing the text and hiding the badge. Any
     * other count posts the new text and shows the badge. lbl_SoBai's own visibility is not
     * changed here; setCardHand and resetData control it.
     */
    public void setSobai(final int soBai) {
        if (soBai == 0) {
            cardHand.removeAllCard();
    
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_SoBai.setText("");
                    bkg_sobai.setVisible(false);
    
                }
            });
    
        } else
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    lbl_SoBai.setText(soBai + "");
                    bkg_sobai.setVisible(true);
    
                }
            });
    
    }
    
    public boolean isMaster() {
        return isMaster;
    }
    
    public boolean isUpdate_Avatar;
    
    /**
     * Only toggles the master icon and flag; no layout changes.
     */
    public void setMaster(boolean isMaster) {
        img_Master.setVisible(isMaster);
        this.isMaster = isMaster;
    }
    
    /**
     * Fills an empty seat from a server PlayerInfo. A nonzero idAvata picks avatars[idAvata - 1],
     * so ids are 1-based. Otherwise a non-empty link_avatar is fetched through HttpImageNew into
     * img_Avatar, and failing both the default avatars[0] is used. Any exception from this step is
     * printed and the seat setup continues, keeping the previous avatar image.
     */
    public void CreateInfoPlayer(final PlayerInfo pl) {
        setEnablePlayer(true);
        gender = pl.gender;
        try {
            if (pl.idAvata != 0) {
                img_Avatar.setDrawable(new TextureRegionDrawable(
                        ResourceManager.shared().avatars[pl.idAvata - 1]));
            } else if (!pl.link_avatar.equals("")) {
                isUpdate_Avatar = true;
                HttpImageNew httpImageNew = new HttpImageNew();
                httpImageNew.requestAvata(this, pl.link_avatar, img_Avatar,
                        pl.nick);
            } else {
                isUpdate_Avatar = true;
                img_Avatar.setDrawable(new TextureRegionDrawable(
                        ResourceManager.shared().avatars[0]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        displayname = pl.displayname;
        name = pl.nick;
        if (casinoStage instanceof TLMNStage || casinoStage instanceof PhomStage)
            len_name = 6;
		else len_name = 10;
        // The display name is preferred over the nick. Longer text is cut to its first len_name +
        // 1 characters plus "...". Example: a 12-character nick with len_name 10 shows 11
        // characters and "...".
        if (!pl.displayname.equals("")) {
            if (pl.displayname.length() > len_name) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname.substring(0, len_name + 1)
                                + "...");
                    }
                });
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.displayname);
                    }
                });
            }
        } else {
            if (pl.nick.length() <= len_name) {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.nick);
                    }
                });
            } else {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        lbl_Name.setText(pl.nick.substring(0, len_name + 1) + "...");
                    }
                });
            }
    
        }
        // Seeds the balance directly. Unlike setMoney it leaves moneyFly alone, so the next
        // setMoney delta is measured from this value.
        this.folowMoney = pl.folowMoney;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_money.setText(BaseInfo.formatMoney(folowMoney));
            }
        });
    
    
        setMaster(pl.isMaster);
        // setReady also switches between the name label and the ready label through setInfo.
        setReady(pl.isReady);
        serverPos = pl.posServer;
        // A newly seated player starts with no cards, no count badge, not playing, and no rank or
        // action overlay.
        cardHand.removeAllCard();
        setSobai(0);
        isSit = true;
        isPlaying = false;
        ani_thang.setVisible(false);
        action.setVisible(false);
        // typeTable 1 shows the "xu_free" coin icon; any other value shows "xu_vip".
        if (BaseInfo.gI().typeTable == 1)
            icon_money.setDrawable(free);
        else
            icon_money.setDrawable(vip);
    }
    
    /**
     * Ready hides the name label and shows the ready label; not ready does the reverse. The score
     * label is hidden and its text reset to the 0 form.
     */
    public void setReady(boolean isReady) {
        img_Ready.setVisible(isReady);
        this.isReady = isReady;
        setInfo(!isReady, isReady, false, 0);
    }
    
    /**
     * Updates only the flag, with no visual change.
     */
    public void setReady2(boolean isReady) {
        this.isReady = isReady;
    }
    
    public boolean isReady() {
        return isReady;
    }
    
    /**
     * Visibility changes apply at once, while the score text is posted to the render thread.
     * isReady is overwritten with the given value.
     */
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, int sodiem) {
        lbl_Name.setVisible(isName);
        lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText((sodiem + " " + "điểm"));
            }
        });
    
    }
    
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, String str) {
        lbl_Name.setVisible(isName);
        lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText(str);
            }
        });
    }
    
    /**
     * With resetName, the posted runnable schedules actionName after 5 seconds, which hides the
     * score and shows the name again.
     */
    public void setInfo(boolean isName, boolean isReady, boolean isDiem, String str, boolean resetName) {
        lbl_Name.setVisible(isName);
        lbl_sansang.setVisible(isReady);
        this.isReady = isReady;
        lbl_sodiem.setVisible(isDiem);
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_sodiem.setText(str);
                if (resetName) {
                    addAction(Actions.sequence(Actions.delay(5.0f), actionName));
                }
            }
        });
    }
    
    /**
     * A single Action instance shared by every delayed name reset. act returns true, so it
     * finishes on its first frame after the delay.
     */
    Action actionName = new Action() {
    
        @Override
        public boolean act(float delta) {
            lbl_sodiem.setVisible(false);
            lbl_Name.setVisible(true);
            return true;
        }
    };
    
    /**
     * Clears per-hand visuals and cards but keeps occupancy, name, money, master and ready state.
     * setExit relies on this for part of its reset. Errors from cardHand3Cay, which is not
     * assigned in this class, are ignored.
     */
    public void resetData() {
        setVisibleDuoi(false, false, false);
        groupChat.setVisible(false);
        isAllCardMo = false;
        lbl_SoBai.setVisible(false);
        bkg_sobai.setVisible(false);
        infoDaocuUser.setVisible(false);
        lbl_sansang.setVisible(false);
        lbl_sodiem.setVisible(false);
        imgUpbo.setVisible(false);
        ani_thang.setVisible(false);
        img_Xoay.setVisible(false);
        cardHand.reSet();
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        try {
            cardHand3Cay.setAllMo(false);
            cardHand3Cay.removeAllCard();
        } catch (Exception e) {
        }
        if (sp_typeCard != null)
            sp_typeCard.setVisible(false);
        action.setVisible(false);
    }
    
    /**
     * Runs the turn countdown. Example: time_run 20 and 16 s elapsed gives percent 80. Above 75
     * the timer turns red, and on the local seat the countdown audio starts once
     * casinoStage.isStart is set. Past 20 s setTurn(false, 0) hides the timer. Outside a turn it
     * is called every frame, keeping the timer hidden and the local countdown audio paused.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (isTurn) {
            dura += delta;
            if (dura > time_run)
                setTurn(false, 0);
            else {
                percent = dura * 100 / time_run;
                if (percent > 75) {
                    timer.setColor(Color.RED);
                    if (pos == 0&&casinoStage.isStart) {
                        BaseInfo.gI().startCountDownAudio();
                    }
                } else {
                    timer.setColor(Color.valueOf("00ff48"));
                    if (pos == 0) {
                        BaseInfo.gI().media_countdown.pause();
                    }
                }
    
                timer.setPercentage(percent);
            }
        } else {
            setTurn(false, 0);
            if (pos == 0) {
                BaseInfo.gI().media_countdown.pause();
            }
        }
    }
    
    float percent;
    
    /**
     * Shows the end-of-hand result for a rank code. Codes 0, 1 and 5 set a badge image; 1 and 5
     * also show the spinning halo and play the win sound on the local seat. Codes 0, 2, 3 and 4
     * play the lose sound there and call setAllMo(true). Code 1 calls setAllMo(false); code 5
     * leaves the cards alone. idTR only signals that a badge was chosen, and both overlays hide 10
     * seconds later.
     */
    public void setRank(int rank) {
        int idTR = -1;
        switch (rank) {
            case 0:
                ani_thang.setDrawable(new TextureRegionDrawable(
                        ResourceManager.shared().thangRegions[1][0]));
                idTR = 3;
                if (pos == 0)
                    BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                break;
            case 1:
                ani_thang.setDrawable(new TextureRegionDrawable(
                        ResourceManager.shared().thangRegions[0][1]));
                idTR = 1;
                img_Xoay.setVisible(true);
                if (pos == 0)
                    BaseInfo.gI().startWinAudio();
                cardHand.setAllMo(false);
                break;
            case 2:
            case 3:
            case 4:
                if (pos == 0)
                    BaseInfo.gI().startLostAudio();
                cardHand.setAllMo(true);
                break;
            case 5:
                ani_thang.setDrawable(new TextureRegionDrawable(
                        ResourceManager.shared().thangRegions[0][0]));
                idTR = 0;
                img_Xoay.setVisible(true);
                if (pos == 0)
                    BaseInfo.gI().startWinAudio();
                break;
            default:
                break;
        }
        if (idTR >= 0) {
            ani_thang.setOrigin(ani_thang.getWidth()/2,ani_thang.getHeight()/2);
            ani_thang.setPosition(-ani_thang.getWidth() / 2 + 10, -ani_thang.getHeight() / 2 + 25);
            ani_thang.setVisible(true);
        }
        img_Xoay.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {
            @Override
            public void run() {
                img_Xoay.setVisible(false);
            }
        })));
        ani_thang.addAction(Actions.sequence(Actions.delay(10), Actions.run(new Runnable() {
            @Override
            public void run() {
                ani_thang.setVisible(false);
            }
        })));
    }
    
    /**
     * Only a visible chip stack flies. The count is zeroed, then the chip is moved over 0.6 s to
     * stage point (480,270) expressed in seat-local coordinates. Example: a seat at (100,50)
     * targets (380,220). It then snaps back to its home spot with the amount cleared. clearActions
     * first cancels a flight still running.
     */
    public void flyMoney() {
        if (chip.isVisible()) {
            setSoChip(0);
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    chip.clearActions();
                    chip.addAction(Actions.sequence(Actions.moveTo(
                            480 - getX(), 270 - getY(), 0.6f),
                            Actions.run(new Runnable() {
        
                                @Override
                                public void run() {
                                    chip.setPosition(xChip, yChip);
                                    setMoneyChip(0);
                                }
                            })));
                }
            });
        }
    }
    
    protected float xChip, yChip;
    
    /**
     * Empties the seat. setEnablePlayer(false) hides the name first, but setReady(false) runs
     * setInfo, which makes lbl_Name visible again; its text is emptied by the posted runnable. The
     * chip amount is zeroed last.
     */
    public void setExit() {
        setEnablePlayer(false);
        displayname = "";
        name = "";
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                lbl_Name.setText("");
                lbl_sodiem.setText("");
            }
    
        });
        cardHand.removeAllCard();
        cardHand.setAllMo(false);
        cardHand.removeAllCard();
        if (cardPhom != null)
            for (int i = 0; i < cardPhom.length; i++) {
                cardPhom[i].setAllMo(false);
                cardPhom[i].removeAllCard();
            }
        resetData();
        numBai = 0;
        isPlaying = false;
        setMaster(false);
        setReady(false);
        isTurn = false;
        ani_thang.setVisible(false);
        action.setVisible(false);
        setMoneyChip(0);
    }
    
    public void setMoneyChip(long money) {
        chip.setMoneyChip(money);
    }
    
    public long getMoneyChip() {
        return chip.getMoneyChip();
    }
    
    public void setSoChip(long money) {
        chip.setSoChip(money);
    }
    
    /**
     * An empty seat shows the join button to a viewer and the invite button to a seated player. An
     * occupied seat shows neither, and the avatar, frame, panel, name and money parts follow
     * isEnable.
     */
    public void setEnablePlayer(boolean isEnable) {
        if (!isEnable) {
            if (BaseInfo.gI().isView) {
                btn_Vaoban.setVisible(!isEnable);
                btn_Invite.setVisible(isEnable);
            } else {
                btn_Vaoban.setVisible(isEnable);
                btn_Invite.setVisible(!isEnable);
            }
    
        } else {
            btn_Vaoban.setVisible(!isEnable);
            btn_Invite.setVisible(!isEnable);
        }
        img_KhungAvatar.setVisible(isEnable);
        khung_info.setVisible(isEnable);
        img_Avatar.setVisible(isEnable);
        lbl_Name.setVisible(isEnable);
        lbl_money.setVisible(isEnable);
        icon_money.setVisible(isEnable);
    
    }
    
    public boolean isSit() {
        return isSit;
    }
    
    public void setSit(boolean isSit) {
        this.isSit = isSit;
    }
    
    public Image ani_thangtrang;
    /**
     * Coin icons built once per seat, before the constructor body runs, for CreateInfoPlayer to
     * swap between.
     */
    TextureRegionDrawable vip = new TextureRegionDrawable(
            ResourceManager.shared().atlasThanbai.findRegion("xu_vip"));
    TextureRegionDrawable free = new TextureRegionDrawable(
            ResourceManager.shared().atlasThanbai.findRegion("xu_free"));
    
    /**
     * Reveals a final hand on the render thread, only while the seat is occupied. Running card
     * actions are cancelled and the hand is replaced without dealing. The count display is hidden.
     * Each card's laid-out position is recorded, then the card is moved to the hand origin and
     * animated back over Res.speedCard, so the cards fan out. Ids not found are skipped.
     */
    public void setCardHandInFinishGame(final int[] cards) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                if (isSit) {
                    
                    Vector2[] posNew = new Vector2[cards.length];
                    for (int i = 0; i < cardHand.getSizeArrayCard(); i++) {
                        cardHand.getCardbyPos(i).clearActions();
                    }
                    cardHand.setArrCard(cards, false, false, false);
                    lbl_SoBai.setVisible(false);
                    bkg_sobai.setVisible(false);
                    for (int i = 0; i < cards.length; i++) {
                        if (cardHand.getCardbyID(cards[i]) != null)
                            posNew[i] = new Vector2(cardHand.getCardbyID(cards[i])
                                    .getX(), cardHand.getCardbyID(cards[i]).getY());
                        else
                            posNew[i] = new Vector2(0, 0);
                    }
                    for (int i = 0; i < cards.length; i++) {
                        if (cardHand.getCardbyID(cards[i]) != null) {
                            cardHand.getCardbyID(cards[i]).setPosition(0, 0);
                            cardHand.getCardbyID(cards[i]).addAction(
                                    Actions.moveTo(posNew[i].x, posNew[i].y, Res.speedCard));
                        }
                    }
                }
            }
        });
    }
    
    /**
     * While dealing, the count display stays hidden. Otherwise inone shows the count label with
     * the number of cards and keeps the badge hidden. Example: 13 cards, not dealing, inone true
     * shows "13". Unlike setSobai, the text here is set directly rather than posted.
     */
    public void setCardHand(int[] card, boolean isDearling, boolean inone,
                            boolean isFlipCard) {
        if (isDearling) {
            lbl_SoBai.setVisible(false);
            bkg_sobai.setVisible(false);
        } else {
            if (!inone) {
                lbl_SoBai.setVisible(false);
                bkg_sobai.setVisible(false);
            } else {
                lbl_SoBai.setVisible(true);
                bkg_sobai.setVisible(false);
                lbl_SoBai.setText(String.valueOf(card.length));
            }
        }
        cardHand.setArrCard(card, isDearling, inone, isFlipCard);
    }
    
    /**
     * Same count-display rule as the other overload; cardMo is passed through to ArrayCard.
     */
    public void setCardHand(int[] card, int[] cardMo, boolean isDearling,
                            boolean inone, boolean isFlipCard) {
        if (isDearling) {
            lbl_SoBai.setVisible(false);
            bkg_sobai.setVisible(false);
        } else {
            if (!inone) {
                lbl_SoBai.setVisible(false);
                bkg_sobai.setVisible(false);
            } else {
                lbl_SoBai.setVisible(true);
                bkg_sobai.setVisible(false);
                lbl_SoBai.setText(String.valueOf(card.length));
            }
        }
        cardHand.setArrCard(card, cardMo, isDearling, inone, isFlipCard);
    }

    /**
     * Hiding also calls setAllMo(false) on the hand, the opposite of what setRank does for losing
     * codes.
     */
    public void setVisibleRank(boolean isVi) {
        ani_thang.setVisible(isVi);
        img_Xoay.setVisible(isVi);
        if (!isVi) {
            ani_thang.setVisible(false);
            img_Xoay.setVisible(false);
            cardHand.setAllMo(false);
        }
    }
    
    /**
     * Ids 0–8 map to actionRegions in rows of three: row id / 3, column id % 3. Example: id 7 uses
     * [2][1]. Other ids are ignored. The image stays visible for 2 s in total (a 0.5 s moveTo plus
     * a 1.5 s delay) and is then hidden. clearActions cancels an earlier hide so a new action gets
     * the full time.
     */
    public void setAction(final int id) {

        if (id < 0 || id > 8)
            return;
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
		action.clearActions();
                action.setVisible(true);
                if (id < 3)
                    action.setDrawable(new TextureRegionDrawable(
                            ResourceManager.shared().actionRegions[0][id]));
                else if (id < 6)
                    action.setDrawable(new TextureRegionDrawable(
                            ResourceManager.shared().actionRegions[1][id - 3]));
                else
                    action.setDrawable(new TextureRegionDrawable(
                            ResourceManager.shared().actionRegions[2][id - 6]));
                action.setPosition(-action.getWidth() / 2, -5);
    
                action.addAction(Actions.sequence(
                        Actions.moveTo(action.getX(), -5, 0.5f), Actions.delay(1.5f),
                        Actions.run(new Runnable() {
    
                            @Override
                            public void run() {
                                action.setVisible(false);
                            }
                        })));
            }
        });
    }
    
    /**
     * Only raises isTurn. dura and time_run are left as they were, so act continues the existing
     * countdown.
     */
    public void setReceiveTurnTime(long timeReceiveTurn) {
        isTurn = true;
    }
    
    /**
     * Moves one card between hands with an animation from its old spot. An empty source does
     * nothing, not even adding to the target. If the id is missing from the source, the first card
     * supplies the start point. The start is this group's position plus the card's local position,
     * re-expressed against the new card's parent. The new card falls back to the target's last
     * card.
     */
    public void addToCardFromCard(ArrayCard arrCFrom, ArrayCard arrCTo,
                                  int idCard, boolean isTouch) {
        Card cardFrom = arrCFrom.getCardbyID(idCard);
        if (arrCFrom.getSize() != 0) {
            if (cardFrom == null)
                cardFrom = arrCFrom.getCardbyPos(0);
            float xBegin = getX() + cardFrom.getX();
            float yBegin = getY() + cardFrom.getY();
            arrCFrom.removeCardByID(idCard);
            arrCTo.addCard(idCard);
            Card card = arrCTo.getCardbyID(idCard);
            if (card == null)
                card = arrCTo.getCardbyPos(arrCTo.getSize() - 1);
            xBegin -= card.getParent().getX();
            yBegin -= card.getParent().getY();
            float xEnd = card.getX();
            float yEnd = card.getY();
            card.setPosition(xBegin, yBegin);
            card.addAction(Actions.moveTo(xEnd, yEnd, Res.speedCard));
        }
    }
    
    /**
     * Adds the card, and with isSort re-sorts the hand through RTL.sort; only the local seat
     * applies the sorted order. While dealing, a posted runnable plays the deal sound and starts
     * the card at stage centre (480,270), offset by arrC's parent position. It then slides the
     * card to its slot and calls reAddAllCard. Otherwise the card just becomes visible.
     */
    public void addToCard(ArrayCard arrC, int idCard, boolean isDearling, boolean isTouch, boolean isSort) {
        arrC.addCard(idCard);
        if (isSort) {
            int[] temp = RTL.sort(cardHand.getArrCardAll());
            if (pos == 0)
                cardHand.setArrCard(temp);
        }
        Card card = arrC.getCardbyID(idCard);
        if (card == null) {
            card = arrC.getCardbyPos(arrC.getSize() - 1);
        }
        card.setVisible(true);
        final Card cardFN = card;
        if (isDearling) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    BaseInfo.gI().startchiabaiAudio();
                    cardFN.clearActions();
                    float xEnd = cardFN.getX();
                    float yEnd = cardFN.getY();
                    cardFN.setPosition(480 - cardFN.getWidth() / 2 - arrC.getParent().getX(),
                            270 - cardFN.getHeight() / 2 - arrC.getParent().getY());
                    cardFN.addAction(Actions.sequence(
                            Actions.moveTo(xEnd, yEnd, Res.speedCard),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    arrC.reAddAllCard();
                                }
                            })));
                }
            });
        } else {
            card.setVisible(true);
        }
    }
    
    /**
     * Base no-op; subclasses that deal single cards override it.
     */
    public void addToCardHand(int card, boolean isTouch) {
    
    }
    
    public void onEatCard(int card) {
    }
    
    /**
     * Returns null here, so callers must handle null unless a subclass overrides it.
     */
    public int[] getEatCard() {
        return null;
    }
    
    public void setCardPhom(int[] phom) {
    
    }
    
    /**
     * Returns null here, like getEatCard; allCardPhom is not used by the base class.
     */
    public int[] getAllCardPhom() {
        return null;
    }
    
    public void addCardPhom(int[] phom) {
    
    }
    
    /**
     * Base no-ops for showing a hand type or a special win; subclasses supply them.
     */
    public void setLoaiBai(int type) {
    }
    
    public void setThangTrang(int type) {
    }


    public Image sp_typeCard;
    /**
     * Only type 2 shows the xepxong badge. Types 0 and 1 hide it, and any other value leaves it as
     * it was.
     */
    public void setXepXong(int type) {
        if (type == 0) {
            img_xepxong.setVisible(false);
        } else if (type == 1) {
            img_xepxong.setVisible(false);
        } else if (type == 2) {// xep xong
            img_xepxong.setVisible(true);
        }

    }

    /**
     * Base no-op; sap3chi is not created or shown by this class.
     */
    public void setSap3chi(boolean is3chi) {

    }
}
