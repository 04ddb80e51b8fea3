/*
 * Builds and runs the main menu shown after login: a background, a notice bar, a game chooser, a
 * player info panel with chip and coin balances, and a row of buttons that open dialogs owned by
 * the MainScreen. The constructor creates every actor, places it on a 960x540 layout shifted
 * sideways by BaseInfo.screenX, and adds it to the stage; later additions draw on top. Each frame,
 * act reads shared state from the BaseInfo singleton to refresh the balances, the message badge
 * and a pending purchase dialog. setNewInfo_user pushes the player's name, avatar and VIP stars
 * into the panel.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.ChooseGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

public class MenuStage extends GameStage {

private Image background;
public MyButton btnnapxu, btn_doithuong;
private MyButton btnexit, btnsetting, btnhuongdan, 
				 btnMail, btnLike, btnMessage;
public MyButton btnBanbe;
private Image bkgNumMess;
private Label lblNumMess;
private LevelVip levelVip;
private Image xuFree, xuVip;
private Label lbl_xu_free, lbl_xu_vip;
private Image khung_info;
private Label nameUser;
private Image khung_avata;
private Image avata;
public TextNoti textNoti;
	
/**
 * Positions are computed after all actors exist because many are placed relative to others, for
 * example settings to the left of help and mail to the left of settings.
 */
public MenuStage(MainScreen s) {
		super(s);
		background = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("back-Ground"));
		addActor(background);
		
		btnnapxu = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("Button_Nap_chuyen_xu")){
			@Override
			public void precessClicked() {
				// When isCharging equals 10, a waiting dialog is shown and the purchase flow
				// starts through the UI; act later hides that waiting dialog once BaseInfo raises
				// isInAppPurchase.
				if (BaseInfo.gI().isCharging != 10) {
					screen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
				} else {
					screen.dialogWaitting.onShow();
					screen.game.ui.onShowInAppPurchase();
				}
			}
		};
		
		btn_doithuong = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("Button_doi_thuong")){
			@Override
			public void precessClicked() {
				// The dialog opens only when both gift lists already hold entries; otherwise a
				// request is sent to fetch them.
				if(BaseInfo.gI().giftPhanQua.size() > 0 && BaseInfo.gI().giftTheCao.size() > 0){
					screen.dialogDoiThuong.onShow();
					screen.dialogWaitting.onHide();
				}else{
					SendData.onGetInfoGift();
				}
			}
		};
		
		btnexit = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("Button_Back")){
			@Override
			public void precessClicked() {
				// The listener runs when the confirm dialog closes and reads Res.onClickOk to see
				// which choice was made. Only then are the connection closed and the login stage
				// shown.
				screen.dialogConfirm.onShow("Bạn có muốn thoát game?", "THOÁT GAME", new ChildScrListener() {
					
					@Override
					public void onChildScrDismiss() {
						if(Res.onClickOk){
							NetworkUtil.GI().close();
							screen.setStage(MainScreen.StateGame.LOGIN);
						}
					}
				});
			}
		};
		
		btnsetting = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("setting_chongame")){
			@Override
			public void precessClicked() {
				// The isShowing guard keeps a second click from reopening a dialog that is already
				// open.
				if(!screen.dialogSetting.isShowing){
					screen.dialogSetting.onShow();
				}
			}
		};
		
		btnhuongdan = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("help_chongame")){
			@Override
			public void precessClicked() {
				if(!screen.dialogHuongDan.isShowing){
					screen.dialogHuongDan.onShow();
				}
			}
		};
		
		btnMail = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn_mail")){
			@Override
			public void precessClicked() {
				// With no events the button shows a notice instead of opening an empty mailbox.
				if(BaseInfo.gI().allEvent.size() > 0){
					screen.dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
				}else{
					screen.dialogThongBao.onShow("Game sắp ra dự kiện, vui lòng quay lại sau!");
				}
			}
		};
		
		btnLike = new MyButton("Like để có quà", ResourceManager.shared().atlasThanbai
				.findRegion("btn2")){
			@Override
			public void precessClicked() {
			}
		};
		
		btnMessage = new MyButton(ResourceManager.shared().atlasThanbai
				.findRegion("btn2")){
			@Override
			public void precessClicked() {
				if(BaseInfo.gI().allMess.size() > 0){
					screen.dialogHomThu.onShow(BaseInfo.gI().allMess, null);
				}else{
					screen.dialogThongBao.onShow("Bạn không có thư nào để đọc");
				}
			}
		};
		
		btnBanbe = new MyButton(ResourceManager.shared().atlasThanbai
					.findRegion("btn2")){
			@Override 
			public void precessClicked() {
				screen.dialogMoiBanBeFB.onShow();
			}
		};
		
		Image imgbanbe = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_fb"));
		// Centres the icon inside the button, and disabling touch on it lets clicks reach the
		// button underneath.
		imgbanbe.setPosition(btnBanbe.getWidth() / 2 - imgbanbe.getWidth() / 2, 
				btnBanbe.getHeight() / 2 - imgbanbe.getHeight() / 2);
		imgbanbe.setTouchable(Touchable.disabled);
		btnBanbe.addActor(imgbanbe);
		
		bkgNumMess = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("icon_sothu"));
		// The initial count is replaced in act, which also shows or hides the badge.
		lblNumMess = new Label("1", ResourceManager.shared().lblStyleTahoma16);
		lblNumMess.setWidth(bkgNumMess.getWidth());
		lblNumMess.setAlignment(Align.center);
		
		levelVip = new LevelVip();
		levelVip.setNumStar(0);
		
		xuFree = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("xu_free"));
		xuVip = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("xu_vip"));
		
		lbl_xu_free = new Label("200 Xu Free", ResourceManager.shared().lblStyleTahoma18);
		lbl_xu_free.setColor(Color.BLACK);
		
		lbl_xu_vip = new Label("500 Xu VIP", ResourceManager.shared().lblStyleTahoma18);
		lbl_xu_vip.setColor(Color.BLACK);
		
		khung_info = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("khung_avatar_menu"));
		// The click on this frame opens the player info dialog. The avatar and its frame, which
		// are added above it, are made untouchable so that clicks pass through to it.
		khung_info.addListener(new ClickListener(){
			
			@Override
	       public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!screen.dialogThongTin.isShowing){
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
				}
	       }
		});
		
		nameUser = new Label("Player", ResourceManager.shared().lblStyleTahoma20);
		nameUser.setWidth(khung_info.getWidth() - 10);
		nameUser.setAlignment(Align.left);
		nameUser.setColor(Color.BLACK);
		// Clicking the name opens the name dialog rather than the info dialog, because the label
		// sits above the frame and takes the click first.
		nameUser.addListener(new ClickListener(){
			
			@Override
	       public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if(!screen.dialogDatTen.isShowing){
					screen.dialogDatTen.onShow();
				}
	       }
		});
		
		khung_avata = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("avatar_menu"));
		khung_avata.setTouchable(Touchable.disabled);
		
		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.setSize(khung_avata.getWidth() - 10, khung_avata.getHeight() - 10);
		avata.setTouchable(Touchable.disabled);
		
		textNoti = new TextNoti(this);
		textNoti.setText("AAAAAAAAAAAAAa");
		
		// The right-hand buttons use +screenX and the left-hand ones use -screenX, so the two
		// groups move apart as the horizontal offset grows.
		btnhuongdan.setPosition(960 - btnhuongdan.getWidth() - 10 + BaseInfo.screenX, 5);
		btnsetting.setPosition(btnhuongdan.getX() - btnsetting.getWidth() , btnhuongdan.getY());
		btnMail.setPosition(btnsetting.getX() - btnMail.getWidth(), btnsetting.getY());
		btnexit.setPosition(15 - BaseInfo.screenX, btnMail.getY());
		
		btnLike.setPosition(btnBanbe.getX() + btnBanbe.getWidth() + 10, 
				btnMessage.getY());
		btnBanbe.setPosition(btnMail.getX() - btnBanbe.getWidth() - 2, btnMail.getY() + 3);
		btnMessage.setPosition(btnMail.getX() + btnMail.getWidth() + 10, btnMail.getY());
		
		// Puts the badge over the top-right corner of the mail button, overlapping it by half its
		// width less 5 and half its height less 3.
		bkgNumMess.setPosition(btnMail.getX() + btnMail.getWidth() - bkgNumMess.getWidth() / 2 - 5, 
				btnMail.getY() + btnMail.getHeight() - bkgNumMess.getHeight() / 2 - 3);
		lblNumMess.setPosition(bkgNumMess.getX(), bkgNumMess.getY() + 1);
		
		// The frame is centred on the layout's vertical middle (270) and raised by 20. With a
		// frame height of 300, for example, y = 270 - 150 + 20 = 140.
		khung_info.setPosition(30 - BaseInfo.screenX, 
				270 - khung_info.getHeight() / 2 + 20);
		// Centres the avatar frame horizontally in the info frame, 15 units below its top edge.
		khung_avata.setPosition(khung_info.getX() + khung_info.getWidth() / 2 
				- khung_avata.getWidth() / 2, khung_info.getY() 
				+ khung_info.getHeight() - khung_avata.getHeight() - 15);
		avata.setPosition(khung_avata.getX() + khung_avata.getWidth() / 2 
				- avata.getWidth() / 2, khung_avata.getY() + khung_avata.getHeight() / 2
				- avata.getHeight() / 2);
		nameUser.setPosition(khung_avata.getX() + 2, khung_avata.getY() - 25);
		levelVip.setPosition(nameUser.getX(), nameUser.getY() - levelVip.getHeight() - 10);
		
		// The two balance rows sit at the bottom of the info frame, with the VIP row stacked 5
		// units above the free row.
		xuFree.setPosition(khung_avata.getX() - 20, 
				khung_info.getY() + 20);
		xuVip.setPosition(xuFree.getX(), xuFree.getY() + xuFree.getHeight() + 5);
		
		// The label is vertically centred on its icon and raised by 2.
		lbl_xu_free.setPosition(xuFree.getX() + xuFree.getWidth() + 5, 
				xuFree.getY() + xuFree.getHeight() / 2 - lbl_xu_free.getHeight() / 2 + 2);
		lbl_xu_vip.setPosition(xuVip.getX() + xuVip.getWidth() + 5, 
				xuVip.getY() + xuVip.getHeight() / 2 - lbl_xu_vip.getHeight() / 2 + 2);
		
		btn_doithuong.setPosition(960 - btn_doithuong.getWidth() - 10 + BaseInfo.screenX, 
				540 - btn_doithuong.getHeight() - 5);
		btnnapxu.setPosition(khung_info.getX() + 7, khung_info.getY() - btnnapxu.getHeight() + 10);
		
		textNoti.setPosition(38 - BaseInfo.screenX, 540 - textNoti.getHeight() + 5);
		
		Image bkg_noti = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("rec_back"));
		// Clicking the notice bar opens the mailbox on the event list, the same content as the
		// mail button, but it does not check whether that list is empty.
		bkg_noti.addListener(new ClickListener(){
			
			@Override
	       public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				screen.dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
	       }
		});
		
		Image lound = new Image(ResourceManager.shared().atlasThanbai
				.findRegion("lound"));
		lound.setTouchable(Touchable.disabled);
		
		bkg_noti.setPosition(0 - BaseInfo.screenX, 540 - bkg_noti.getHeight());
		lound.setPosition(10 - BaseInfo.screenX, bkg_noti.getY(Align.center) - lound.getHeight() / 2);
		
		addActor(bkg_noti);
		addActor(lound);
		// Called after the notice bar and before the menu controls, so the chooser draws above the
		// background and the bar but below every button and the info panel added next.
		createScollPane();
		
		addActor(textNoti);
		addActor(btn_doithuong);
		addActor(btnexit);
		addActor(btnsetting);
		addActor(btnhuongdan);
		addActor(btnMail);
		addActor(btnBanbe);
		addActor(bkgNumMess);
		addActor(lblNumMess);
		addActor(khung_info);
		addActor(khung_avata);
		addActor(avata);
		addActor(nameUser);
		addActor(levelVip);
		addActor(xuFree);
		addActor(xuVip);
		addActor(lbl_xu_free);
		addActor(lbl_xu_vip);
		addActor(btnnapxu);
}
	
	/**
	 * Centres the game chooser at the middle of the 960x540 layout, raised by 10 and shifted by
	 * screenX. The chooser is added to the stage before addGameButtons is called.
	 */
	private void createScollPane() {
		ChooseGame chooseGame = new ChooseGame(screen.game);
		chooseGame.setPosition(480 - chooseGame.getWidth() / 2 + BaseInfo.screenX, 
				270 - chooseGame.getHeight() / 2 + 10);
		addActor(chooseGame);
		chooseGame.addGameButtons(this);
	}



@Override
public void act(float delta) {
	super.act(delta);
	
	// Labels are reset only when the formatted text changes, which avoids rebuilding the glyph
	// layout on every frame.
	if(!lbl_xu_free.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip) + " CHIP")){
		lbl_xu_free.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)
				  + " " + "CHIP");
	}
	
	if(!lbl_xu_vip.getText().toString().equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money) + " XU")){
	  lbl_xu_vip.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money)
			  + " " + "XU");
	}
	
	// This is a one-shot flag set elsewhere. It is cleared right after the purchase dialog opens,
	// so the dialog opens once for each time the flag is raised.
	if(BaseInfo.gI().isInAppPurchase){
		screen.dialogWaitting.onHide();
		screen.dialogInAppPurchase.onShow(BaseInfo.gI().list);
		BaseInfo.gI().isInAppPurchase = false;
	}
	
	// The badge shows only for a positive count. Zero or a negative count hides both the image and
	// the number.
	if(BaseInfo.gI().soTinNhan > 0){
		bkgNumMess.setVisible(true);
		lblNumMess.setVisible(true);
		if(!lblNumMess.getText().toString().equals(BaseInfo.gI().soTinNhan + "")){
			lblNumMess.setText(BaseInfo.gI().soTinNhan + "");
		}
	}else{
		if(bkgNumMess.isVisible()){
			bkgNumMess.setVisible(false);
		}
		
		if(lblNumMess.isVisible()){
			lblNumMess.setVisible(false);
		}
	}
}

@Override
public boolean keyDown(int keyCode) {
	// The Back key leaves the menu right away with no confirm dialog, unlike the exit button. It
	// returns false in both cases, so the key is never reported as handled.
	if (keyCode == Keys.BACK) {
		NetworkUtil.GI().close();
		screen.setStage(MainScreen.StateGame.LOGIN);
	}
	return false;
}

public void setNewInfo_user(){
	// The label and avatar updates are posted to the render thread, so this method can be called
	// from another thread. The VIP stars below are set at once on the calling thread.
	Gdx.app.postRunnable(
			new Runnable() {
				
				@Override
				public void run() {
					if(!BaseInfo.gI().mainInfo.displayname.equals("")){
						// Names longer than 10 characters are cut to their first 9 plus an
						// ellipsis. A 12-character name shows 9 characters and "...", while a name
						// of exactly 10 is shown in full.
						if(BaseInfo.gI().mainInfo.displayname.length() > 10){
							nameUser.setText(BaseInfo.gI().mainInfo.displayname.substring(0, 9) + "...");
						}else{
							nameUser.setText(BaseInfo.gI().mainInfo.displayname);
						}
					}else{
						nameUser.setText(BaseInfo.gI().mainInfo.nick);
					}
					
					// An idAvata of 0 means a remote picture when a link is present, otherwise the
					// first built-in avatar.
					if(BaseInfo.gI().mainInfo.idAvata == 0){
						if(!BaseInfo.gI().mainInfo.link_Avatar.equals("")){
							new HttpImageNew().requestAvata(null,BaseInfo.gI().mainInfo.link_Avatar, 
									  avata, BaseInfo.gI().mainInfo.nick);
						}else{
							avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[0]));
						}
					}else{
						// Built-in avatars are 1-based in idAvata: an id of 3 selects avatars[2].
						avata.setDrawable(new TextureRegionDrawable(ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata - 1]));
					}
				}
			});
	levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
}

}
