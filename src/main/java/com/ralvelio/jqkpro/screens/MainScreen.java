/*
 * Hosts the game after loading. One stage at a time (login, menu, room or one of seven card
 * tables) is shown beneath a shared dialog stage and an on-screen keyboard stage, and all three
 * act and draw each frame. setStage(StateGame) records the previous state, hides dialogs when
 * moving to login, menu or room, and makes the chosen stage current. setCasino maps a server game
 * ID to a table stage and a card type. Input passes through a multiplexer that offers each event
 * to this screen, then the keyboard, then the dialogs, then the current stage.
 */
package com.ralvelio.jqkpro.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.Card;
import com.ralvelio.jqkpro.actor.Chat;
import com.ralvelio.jqkpro.actor.Keyboard;
import com.ralvelio.jqkpro.actor.Toast;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.DialogAvatar;
import com.ralvelio.jqkpro.dialog.DialogChangePass;
import com.ralvelio.jqkpro.dialog.DialogConfirm;
import com.ralvelio.jqkpro.dialog.DialogConfirm3;
import com.ralvelio.jqkpro.dialog.DialogDatCuoc;
import com.ralvelio.jqkpro.dialog.DialogDatTen;
import com.ralvelio.jqkpro.dialog.DialogDocEvent;
import com.ralvelio.jqkpro.dialog.DialogDocThu;
import com.ralvelio.jqkpro.dialog.DialogDoiThuong;
import com.ralvelio.jqkpro.dialog.DialogForgetPass;
import com.ralvelio.jqkpro.dialog.DialogHomThu;
import com.ralvelio.jqkpro.dialog.DialogHuongDan;
import com.ralvelio.jqkpro.dialog.DialogInAppPurchase;
import com.ralvelio.jqkpro.dialog.DialogMoiBan;
import com.ralvelio.jqkpro.dialog.DialogNapTien;
import com.ralvelio.jqkpro.dialog.DialogNhapSDT;
import com.ralvelio.jqkpro.dialog.DialogNofify;
import com.ralvelio.jqkpro.dialog.DialogRutTien;
import com.ralvelio.jqkpro.dialog.DialogSetting;
import com.ralvelio.jqkpro.dialog.DialogTaoBan;
import com.ralvelio.jqkpro.dialog.DialogThongBao;
import com.ralvelio.jqkpro.dialog.DialogThongTin;
import com.ralvelio.jqkpro.dialog.DialogToiban;
import com.ralvelio.jqkpro.dialog.DialogWaiting;
import com.ralvelio.jqkpro.moibanbefb.DialogMoiBanBeFB;
import com.ralvelio.jqkpro.stagegame.LoginStage;
import com.ralvelio.jqkpro.stagegame.MenuStage;
import com.ralvelio.jqkpro.stagegame.RoomStage;
import com.ralvelio.jqkpro.stagegame.base.CasinoStage;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.stagegame.casino.BaCayStage5;
import com.ralvelio.jqkpro.stagegame.casino.LiengStage5;
import com.ralvelio.jqkpro.stagegame.casino.MauBinhStage;
import com.ralvelio.jqkpro.stagegame.casino.PhomStage;
import com.ralvelio.jqkpro.stagegame.casino.PokerStage5;
import com.ralvelio.jqkpro.stagegame.casino.TLMNStage;
import com.ralvelio.jqkpro.stagegame.casino.XiToStage;

public class MainScreen extends DefaultScreen implements InputProcessor {
   
    /**
     * stateGame is the current state. backState holds the state set before it; it is null after
     * the first switch, since stateGame starts null.
     */
    public StateGame stateGame;
    public StateGame backState;
    public Toast toast;
    public GameStage currenStage;
    public Keyboard keyboard;
    /**
     * The field is static, so every MainScreen shares it. When it is true, the next
     * disableAllDialog leaves dialogNapTien open and then clears the flag.
     */
    public static boolean isshowNaptien = false;
    public Chat chat;

    /**
     * There is one value per stage that setStage(StateGame) can make current; setCasino uses only
     * the seven table values.
     */
    public enum StateGame {
        LOGIN,
        MENU,
        ROOM,
        TLMN,
        PHOM,
        POKER5,
        XITO,
        LIENG5,
        BACAY5,
        MAUBINH
    }

    private SpriteBatch batch = new SpriteBatch();
    /**
     * Dialogs and the keyboard get their own stages on the same viewport, so they draw over
     * whichever game stage is current.
     */
    public Stage stageDialog = new Stage(viewport);
    public Stage stageKeyboard = new Stage(viewport);
    // stage game
    public LoginStage login = new LoginStage(this);
    public MenuStage menu = new MenuStage(this);
    public RoomStage room = new RoomStage(this);

    public TLMNStage tlmnStage = new TLMNStage(this);
    public PhomStage phomStage = new PhomStage(this);
    public PokerStage5 pokerStage5 = new PokerStage5(this);
    public XiToStage xitoStage = new XiToStage(this);
    public LiengStage5 liengStage5 = new LiengStage5(this);
    public BaCayStage5 bacayStage5 = new BaCayStage5(this);
    public MauBinhStage maubinhStage = new MauBinhStage(this);

    /**
     * curentCasino defaults to the TLMN table until setCasino picks another.
     */
    public CasinoStage curentCasino = tlmnStage;


    public DialogWaiting dialogWaitting;
    public DialogThongBao dialogThongBao;

    public DialogHuongDan dialogHuongDan;

    public DialogSetting dialogSetting;
    public DialogConfirm dialogConfirm;

    public DialogNapTien dialogNapTien;
    public DialogDoiThuong dialogDoiThuong;
    public DialogHomThu dialogHomThu;
    public DialogDocThu dialogDocThu;

    public DialogDocEvent dialogDocEvent;
    public DialogMoiBanBeFB dialogMoiBanBeFB;

    public DialogDatTen dialogDatTen;

    public DialogThongTin dialogThongTin;

    public DialogChangePass dialogChangePass;

    public DialogAvatar dialogAvatar;

    public DialogInAppPurchase dialogInAppPurchase;

    public DialogForgetPass dialogForgetPass;
    public DialogNhapSDT dialogNhapSDT;
    public DialogToiban dialogToiban;
    public DialogTaoBan dialogTaoBan;
    public DialogRutTien dialogRutTien;
    public DialogDatCuoc dialogDatCuoc;
    public DialogConfirm3 dialogConfirm3;
    public DialogMoiBan dialogMoiBan;
    public DialogNofify dialogNofify;


    public MainScreen(MainGame game) {
        super(game);
        // initDialog must run before setStage(LOGIN), because switching to LOGIN calls onHide on
        // every dialog field.
        initDialog();
        setStage(StateGame.LOGIN);
        keyboard = new Keyboard(game);
    }

    private void initDialog() {
        chat = new Chat(game);
        // All dialogs share one window style: ResourceManager's tahoma18 font, a white title and
        // no background. The font must already be loaded by this point.
        Window.WindowStyle wst = new Window.WindowStyle(ResourceManager.shared().fonttahoma18, Color.WHITE, null);
        dialogWaitting = new DialogWaiting(wst, game);
        dialogThongBao = new DialogThongBao(wst, game);
        dialogHuongDan = new DialogHuongDan(wst, game);
        dialogSetting = new DialogSetting(wst, game);
        dialogConfirm = new DialogConfirm(wst, game);
        dialogNapTien = new DialogNapTien(wst, game);
        dialogDoiThuong = new DialogDoiThuong(wst, game);
        dialogHomThu = new DialogHomThu(wst, game);
        dialogDocThu = new DialogDocThu(wst, game);

        dialogDocEvent = new DialogDocEvent(wst, game);
        dialogMoiBanBeFB = new DialogMoiBanBeFB(wst, game);
        dialogDatTen = new DialogDatTen(wst, game);
        dialogThongTin = new DialogThongTin(wst, game);
        dialogChangePass = new DialogChangePass(wst, game);

        dialogAvatar = new DialogAvatar(wst, game);
        dialogInAppPurchase = new DialogInAppPurchase(wst, game);

        dialogForgetPass = new DialogForgetPass(wst, game);
        dialogNhapSDT = new DialogNhapSDT(wst, game);
        dialogToiban = new DialogToiban(wst, game);
        dialogTaoBan = new DialogTaoBan(wst, game);
        dialogRutTien = new DialogRutTien(wst, game);
        dialogDatCuoc = new DialogDatCuoc(wst, game);
        dialogConfirm3 = new DialogConfirm3(wst, game);
        dialogMoiBan = new DialogMoiBan(wst, game);
        dialogNofify = new DialogNofify(wst, game);

        // Of everything made here, only the toast is added to stageDialog.
        toast = new Toast(this);
        stageDialog.addActor(toast);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    protected void draw(float delta) {
        // The drawing order sets the layering: the game stage first, then the dialogs, then the
        // keyboard on top.
        currenStage.draw();
        stageDialog.draw();
        stageKeyboard.draw();
    }

    @Override
    protected void update(float delta) {
        super.update(delta);
        // Every stage acts with the frame delta before anything draws, because
        // DefaultScreen.render calls update before draw.
        currenStage.act(delta);
        stageDialog.act(delta);
        stageKeyboard.act(delta);
    }

    /**
     * Makes the given stage current, calls its openStage, then rebuilds the input chain so the new
     * stage receives the events this screen, the keyboard and the dialogs leave unhandled.
     * Catching the back key stops Android's default back action.
     */
    private void setStage(GameStage stage) {
        currenStage = stage;
        currenStage.openStage();
        InputMultiplexer im = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);
    }

    /**
     * Rebuilds the same input chain around the current stage without calling openStage, so the
     * stage is not reopened.
     */
    public void setInput() {
        InputMultiplexer im = new InputMultiplexer(this, stageKeyboard, stageDialog, currenStage);
        Gdx.input.setInputProcessor(im);
        Gdx.input.setCatchBackKey(true);
    }

    public void setStage(StateGame state) {
        // backState records the state being left before stateGame is replaced.
        backState = stateGame;
        stateGame = state;
        switch (state) {
            case LOGIN:
                // Only the LOGIN, MENU and ROOM cases hide dialogs; moving to a table leaves any
                // open dialog as it is.
                disableAllDialog();
                setStage(login);
                break;
            case MENU:
                disableAllDialog();
                // An isDoiThuong of 0 hides btn_doithuong, and any other value shows it. The room
                // case below applies the same rule.
                if (BaseInfo.gI().isDoiThuong == 0) {
                    menu.btn_doithuong.setVisible(false);
                } else {
                    menu.btn_doithuong.setVisible(true);
                }
                setStage(menu);
                break;
            case ROOM:
                disableAllDialog();
                // room.setGameName runs before the room stage is opened.
                room.setGameName();
                if (BaseInfo.gI().isDoiThuong == 0) {
                    room.btn_doithuong.setVisible(false);
                } else {
                    room.btn_doithuong.setVisible(true);

                }
                setStage(room);
                break;
            case TLMN:
                setStage(tlmnStage);
                break;
            case PHOM:
                setStage(phomStage);
                break;
            case POKER5:
                setStage(pokerStage5);
                break;
            case XITO:
                setStage(xitoStage);
                break;
            case LIENG5:
                setStage(liengStage5);
                break;
            case BACAY5:
                setStage(bacayStage5);
                break;

            case MAUBINH:
                setStage(maubinhStage);
                break;


        }
    }

    /**
     * Each listed case casts currenStage right after switching to a table state, which is why the
     * cast holds. For IDs 4, 5 and 8, a type other than 0 leaves the stage unchanged, and unlisted
     * IDs such as 6 or 7 change nothing either. initCardType still runs for every ID: gameID 5
     * with type 1 keeps the current stage but sets card type 0.
     */
    public void setCasino(int gameID, int type) {
        switch (gameID) {
            case 0:
                setStage(StateGame.PHOM);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 1:
                setStage(StateGame.TLMN);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 2:
                setStage(StateGame.XITO);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 3:
                setStage(StateGame.MAUBINH);
                curentCasino = (CasinoStage) currenStage;
                break;
            case 4:
                if (type == 0) {
                    setStage(StateGame.BACAY5);
                    curentCasino = (CasinoStage) currenStage;
                }

                break;
            case 5:
                if (type == 0) {
                    setStage(StateGame.LIENG5);
                    curentCasino = (CasinoStage) currenStage;
                }

                break;
            case 8:
                if (type == 0) {
                    setStage(StateGame.POKER5);
                    curentCasino = (CasinoStage) currenStage;
                }

                break;


        }

        initCardType(gameID);
    }

    /**
     * IDs 0, 2, 4 and 5 get card type 0. IDs 1, 3 and 8, and any other ID, get card type 1.
     */
    private void initCardType(int gameID) {
        switch (gameID) {
            case 0:
                Card.setCardType(0);
                break;
            case 1:
                Card.setCardType(1);
                break;
            case 2:
                Card.setCardType(0);
                break;
            case 3:
                Card.setCardType(1);
                break;
            case 4:
                Card.setCardType(0);
                break;
            case 5:
                Card.setCardType(0);
                break;
            case 8:
                Card.setCardType(1);
                break;
            default:
                Card.setCardType(1);
                break;

        }
    }

    /**
     * Calls onHide on every dialog field; chat, the toast and the keyboard are not touched.
     */
    public void disableAllDialog() {
        dialogWaitting.onHide();
        dialogThongBao.onHide();
        dialogHuongDan.onHide();
        dialogSetting.onHide();
        dialogConfirm.onHide();
        // dialogNapTien stays open through a single call while isshowNaptien is set. The flag is
        // reset right after, so the next call hides it.
        if (!isshowNaptien) {
            dialogNapTien.onHide();
        }
        isshowNaptien = false;
        dialogDoiThuong.onHide();
        dialogHomThu.onHide();
        dialogDocThu.onHide();
        dialogDocEvent.onHide();
        dialogMoiBanBeFB.onHide();
        dialogDatTen.onHide();
        dialogThongTin.onHide();
        dialogChangePass.onHide();
        dialogAvatar.onHide();
        dialogInAppPurchase.onHide();
        dialogForgetPass.onHide();
        dialogNhapSDT.onHide();
        dialogToiban.onHide();
        dialogTaoBan.onHide();
        dialogRutTien.onHide();
        dialogDatCuoc.onHide();
        dialogConfirm3.onHide();
        dialogMoiBan.onHide();
        dialogNofify.onHide();
    }

    /**
     * Works like disableAllDialog, except that dialogThongBao is left as it is. dialogNapTien is
     * hidden regardless of isshowNaptien, which this method neither reads nor resets.
     */
    public void disableAllDialog2() {
        dialogWaitting.onHide();
        dialogHuongDan.onHide();
        dialogSetting.onHide();
        dialogConfirm.onHide();
        dialogNapTien.onHide();
        dialogDoiThuong.onHide();
        dialogHomThu.onHide();
        dialogDocThu.onHide();
        dialogDocEvent.onHide();
        dialogMoiBanBeFB.onHide();
        dialogDatTen.onHide();
        dialogThongTin.onHide();
        dialogChangePass.onHide();
        dialogAvatar.onHide();
        dialogInAppPurchase.onHide();
        dialogForgetPass.onHide();
        dialogNhapSDT.onHide();
        dialogToiban.onHide();
        dialogTaoBan.onHide();
        dialogRutTien.onHide();
        dialogDatCuoc.onHide();
        dialogConfirm3.onHide();
        dialogMoiBan.onHide();
        dialogNofify.onHide();
    }

    /**
     * Apart from the back key in a room, every handler returns false, so this screen never
     * consumes input and events pass on to the stages.
     */
    @Override
    public boolean keyDown(int keycode) {
        // An open dialog holds the key focus and, being modal, takes every key: in a room the back
        // key goes to the room first, which closes that dialog or returns to the menu. Not while
        // the on-screen keyboard is up, since a dialog does not hide under it.
        if (keycode == Keys.BACK && currenStage == room && !keyboard.isShow()) {
            // Returning true ends the multiplexer's search, so the keyboard, dialog and room
            // stages do not also receive this back key as an input event; the room gets it only
            // through this direct call.
            room.keyDown(keycode);
            return true;
        }
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        // Returning false lets each of these events pass on to the keyboard, dialog and game
        // stages in turn.
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
