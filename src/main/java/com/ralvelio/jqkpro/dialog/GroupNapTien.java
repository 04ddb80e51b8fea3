/*
 * Builds and runs a tabbed currency dialog in a libGDX scene2d group. Six tab buttons switch
 * between five panel groups and a GroupInapp panel, and each panel turns player input into a
 * request through SendData, NetworkUtil or the SMS calls on mainGame.ui. initGroup must run first:
 * it lays out the buttons, records the tab slots and builds every panel. onShow(tab) then reads
 * the BaseInfo.gI() flags and balances to decide which tabs exist and which panel shows, and
 * resets the inputs and slider ranges. Tab handlers and onShow follow one pattern: hide all panels
 * but one, disable only the active tab's button, and let hideTab pack the allowed buttons into the
 * recorded slots.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyList;
import com.ralvelio.jqkpro.component.MySelectBox;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.network.CMD;
import com.ralvelio.jqkpro.network.Message;
import com.ralvelio.jqkpro.network.NetworkUtil;
import com.ralvelio.jqkpro.object.SMS9029;
import com.ralvelio.jqkpro.object.TyGia;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupNapTien extends BaseGroup {
	/**
	 * Values accepted by onShow, one per switch case there. There is no constant for the btn_inapp
	 * tab. Any other value skips the switch, so panel visibility stays as it was, but the refresh
	 * and hideTab after the switch still run.
	 */
	public static final int TAB_THE_CAO = 1;
	public static final int TAB_SMS = 2;
	public static final int TAB_CHUYEN_XU = 3;
	public static final int TAB_DOI_CHIP = 4;
	public static final int TAB_DOI_XU = 5;

	private Image bkg;
	private MyButton btnClose;
	private Label title;
	private Label note;
	private MyButton btn_thecao;
	private MyButton btn_doixu_sangchip;
	private MyButton btn_doi_chip_sang_xu;
	private MyButton btn_napSMS;
	private MyButton btn_nap_xu_sang_nick_khac;
	private Group gr_napSMS;
	private Group gr_thecao;
	private Group gr_nap_nick_khac;
	private Group gr_doi_chip_sang_xu;
	private Group gr_doixu_sangchip;
	private Group gr_menh_gia;
	private Label the_10k;
	private Label the_20k;
	private Label the_50k;
	private Label the_100k;
	private Label the_200k;
	private Label the_300k;
	private Label the_500k;
	private Label lblMenhGia;
	private MySelectBox<String> dropdown;
	/**
	 * Index of the dropdown entry last chosen, sent as the card type short in CMD.CHARGE_CARD. It
	 * stays 0 until the dropdown fires a change, so the first entry is used when the player never
	 * touches the dropdown.
	 */
	private int type = 0;
	private Label lblID;
	private Label lblSoXuchuyennickkhac;
	private MyButton btnNapxu_nickkhac;
	private MyButton btn_tuchoi_napnickkhac;
	private MyTextField txtID;
	private MyTextField txtsoXu;
	/**
	 * Created lazily in initThecao. Whether txtMaThe already has a parent is how initThecao tells
	 * its first call from later refreshes.
	 */
	MyTextField txtMaThe;
	MyTextField txtSeri;
	private MyTextField txtDoixu;
	private MyTextField txtDoichip;
	private MyButton btnTuchoi;
	private MyButton btnDoiXu_sangChip;
	private Label lbl_soxu_canchuyen;
	private Label lbl_chip_nhanduoc;
	private Label lbl_sochip_canchuyen;
	private Label lbl_xu_nhanduoc;
	private MyButton btnTuchoi_chipsangxu;
	private MyButton btnDoichipsangxu;
	private Label tyledoixusangchip;
	private Label tyledoichipsangxu;
	private Label lbl_sms10;
	private Label lbl_sms15;
	private MyButton btnSMS10;
	private MyButton btnSMS15;
	private MyButton btn_inapp;
	public GroupInapp groupInapp;
	private Slider slider_xu_chuyen;
	private Slider slider_chip_chuyen;
	private Slider slider_nap_nick_khac;
	/**
	 * One position per tab button, in the same index order as isTab. The positions are filled from
	 * the initial left-to-right chain in initGroup, before hideTab ever moves a button.
	 */
	private Vector2[] tabSlots;
	/**
	 * Which tab buttons are allowed, indexed 0 btn_thecao, 1 btn_napSMS, 2
	 * btn_nap_xu_sang_nick_khac, 3 btn_doixu_sangchip, 4 btn_doi_chip_sang_xu, 5 btn_inapp. onShow
	 * rewrites it from server flags, and hideTab turns it into visibility and slot placement. The
	 * initial values apply only until the first onShow.
	 */
	public boolean[] isTab = { false, false, true, true, true, true};
	/**
	 * Holds the pane from the last initSMS9029 call, so the next call can remove it before
	 * building a replacement.
	 */
	private ScrollPane scrollSMS9029 ;
	public GroupNapTien(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
		
	}
	/**
	 * Running slot index inside hideTab; it is reset to 0 at the start of each hideTab call.
	 */
	private int count = 0;
	/**
	 * Builds the dialog once. It sizes the group, creates and chains the tab buttons, captures
	 * their positions, builds every panel, then adds children in drawing order. Every panel
	 * position depends on getWidth(), so the sizing must come first.
	 */
	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		// The background is widened by 150 before setSize copies its size, so the group width and
		// every panel centred on getWidth() include that extra width.
		bkg.setWidth(bkg.getWidth() + 150);
		addActor(bkg);
		setSize(bkg.getWidth(), bkg.getHeight());
		setOrigin(Align.center);

		title = new Label("NẠP/CHUYỂN XU", ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(bkg.getWidth());
		title.setAlignment(Align.center);
		title.setColor(Color.WHITE);

		note = new Label("(Lưu ý: Nạp qua thẻ cào sẽ được nhiều XU hơn)",
				ResourceManager.shared().lblStyleArial18);

		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};

		// The close button sits 100 px in from the right edge and 80 px down from the top of the
		// background. The title is then aligned to its y.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 100,
				bkg.getY() + bkg.getHeight() - btnClose.getHeight() - 80);
		// The title spans the whole background width from x 0, with centred text, so it centres
		// over the dialog whatever the button layout.
		title.setPosition(0, btnClose.getY());
		note.setPosition(title.getX() + title.getWidth() + 5, title.getY());

		btn_napSMS = new MyButton("SMS", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				gr_nap_nick_khac.setVisible(false);
				gr_thecao.setVisible(false);
				// Same rule as isTab[1] in onShow: an isCharging value of 0 or 5 keeps the panel
				// hidden even though the tab becomes active.
				if (BaseInfo.gI().isCharging == 0 || BaseInfo.gI().isCharging == 5) {
					gr_napSMS.setVisible(false);
				} else {
					gr_napSMS.setVisible(true);
				}

				gr_doi_chip_sang_xu.setVisible(false);
				// Only the tab just chosen is disabled; the other five are re-enabled. Every
				// handler repeats this so exactly one tab reads as selected.
				btn_napSMS.setDisabled(true, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_thecao.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				gr_doixu_sangchip.setVisible(false);
				btn_inapp.setDisabled(false, true);
				groupInapp.setVisible(false);
			}
		};

		btn_napSMS.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));
		btn_thecao = new MyButton("THẺ CÀO", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				gr_nap_nick_khac.setVisible(false);
				// Mirrors the isTab[0] rule in onShow: an isCharging value of 3 or 5 leaves the
				// panel hidden while the tab still shows as selected.
				if (BaseInfo.gI().isCharging == 3 || BaseInfo.gI().isCharging == 5) {
					gr_thecao.setVisible(false);
				} else {
					gr_thecao.setVisible(true);
				}
				gr_napSMS.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_thecao.setDisabled(true, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				gr_doixu_sangchip.setVisible(false);
				btn_inapp.setDisabled(false, true);
				groupInapp.setVisible(false);
			}
		};
		btn_thecao.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));
		btn_nap_xu_sang_nick_khac = new MyButton("CHUYỂN XU",
				ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"), ResourceManager.shared().fonttahoma18,
				Color.WHITE) {
			@Override
			public void precessClicked() {
				// With a balance of zero or less the tab does not switch at all; only a notice is
				// shown, and the previous panel stays visible.
				if (BaseInfo.gI().mainInfo.money <= 0) {
					mainGame.mainScreen.dialogThongBao.onShow("Bạn không còn XU để chuyển!");
				} else {
					txtsoXu.setText("0");
					txtID.setText("");
					slider_nap_nick_khac.setValue(0);
					// The slider maximum is the balance rounded down to a multiple of 10, matching
					// the slider's step of 10. For example, money 1234 gives a range of 0 to 1230.
					slider_nap_nick_khac.setRange(0, BaseInfo.gI().mainInfo.money / 10 * 10);
					gr_nap_nick_khac.setVisible(true);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doi_chip_sang_xu.setVisible(false);
					btn_napSMS.setDisabled(false, true);
					btn_nap_xu_sang_nick_khac.setDisabled(true, true);
					btn_thecao.setDisabled(false, true);
					btn_doi_chip_sang_xu.setDisabled(false, true);
					btn_doixu_sangchip.setDisabled(false, true);
					gr_doixu_sangchip.setVisible(false);
					btn_inapp.setDisabled(false, true);
					groupInapp.setVisible(false);
				}
			}
		};
		btn_nap_xu_sang_nick_khac.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));

		btn_doixu_sangchip = new MyButton("ĐỔI CHIP", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Same balance guard as the transfer tab. Here the slider maximum is the full
				// balance with no rounding, because this slider steps by 1.
				if (BaseInfo.gI().mainInfo.money <= 0) {
					mainGame.mainScreen.dialogThongBao.onShow("Bạn không còn XU để đổi!");
				} else {
					txtDoixu.setText("");
					slider_xu_chuyen.setRange(0, BaseInfo.gI().mainInfo.money);
					slider_xu_chuyen.setValue(0);
					gr_nap_nick_khac.setVisible(false);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doi_chip_sang_xu.setVisible(false);
					btn_napSMS.setDisabled(false, true);
					btn_nap_xu_sang_nick_khac.setDisabled(false, true);
					btn_thecao.setDisabled(false, true);
					btn_doi_chip_sang_xu.setDisabled(false, true);
					btn_doixu_sangchip.setDisabled(true, true);
					gr_doixu_sangchip.setVisible(true);
					btn_inapp.setDisabled(false, true);
					groupInapp.setVisible(false);
				}
			}
		};
		btn_doixu_sangchip.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));

		btn_doi_chip_sang_xu = new MyButton("ĐỔI XU", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// Opens only when the chip balance is strictly greater than one rate unit. With a
				// rate of 1000, exactly 1000 chips is refused.
				if (BaseInfo.gI().mainInfo.chip > BaseInfo.gI().tyle_chip_sang_xu) {
					txtDoichip.setText("");
					// The maximum is rounded down to a whole number of rate units and the step is
					// set to one unit, so every slider value converts without a remainder. For
					// example, chip 2500 with rate 1000 gives 0 to 2000 in steps of 1000.
					slider_chip_chuyen.setRange(0,
							BaseInfo.gI().mainInfo.chip / BaseInfo.gI().tyle_chip_sang_xu
									* BaseInfo.gI().tyle_chip_sang_xu);
					slider_chip_chuyen.setValue(0);
					slider_chip_chuyen.setStepSize(BaseInfo.gI().tyle_chip_sang_xu);
					gr_nap_nick_khac.setVisible(false);
					gr_thecao.setVisible(false);
					gr_napSMS.setVisible(false);
					gr_doixu_sangchip.setVisible(false);
					btn_napSMS.setDisabled(false, true);
					btn_nap_xu_sang_nick_khac.setDisabled(false, true);
					btn_thecao.setDisabled(false, true);
					btn_doixu_sangchip.setDisabled(false, true);
					btn_doi_chip_sang_xu.setDisabled(true, true);
					gr_doi_chip_sang_xu.setVisible(true);
					btn_inapp.setDisabled(false, true);
					groupInapp.setVisible(false);
				} else {
					mainGame.mainScreen.dialogThongBao.onShow("Bạn không đủ CHIP để đổi!");
				}
			}
		};

		btn_doi_chip_sang_xu.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));

		btn_inapp = new MyButton("IAP", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {
				// The IAP tab has no balance or flag check; it hides the five built-in panels and
				// shows groupInapp.
				gr_nap_nick_khac.setVisible(false);
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_thecao.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_inapp.setDisabled(true, true);
				groupInapp.setVisible(true);
			}
		};
		btn_inapp.setImgDisable(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn_popup4")));

		// The first button is placed 100 px in and 125 px below the top, and each later button
		// sits 3 px right of the one before. This initial chain defines the slots that hideTab
		// reuses.
		btn_thecao.setPosition(bkg.getX() + 100, bkg.getY() + bkg.getHeight() - btn_thecao.getHeight() - 125);
		btn_napSMS.setPosition(btn_thecao.getX() + btn_thecao.getWidth() + 3, btn_thecao.getY());
		btn_nap_xu_sang_nick_khac.setPosition(btn_napSMS.getX() + btn_napSMS.getWidth() + 3, btn_napSMS.getY());
		btn_doixu_sangchip.setPosition(
				btn_nap_xu_sang_nick_khac.getX() + btn_nap_xu_sang_nick_khac.getWidth() + 3,
				btn_nap_xu_sang_nick_khac.getY());
		btn_doi_chip_sang_xu.setPosition(btn_doixu_sangchip.getX() + btn_doixu_sangchip.getWidth() + 3,
				btn_doixu_sangchip.getY());
		btn_inapp.setPosition(btn_doi_chip_sang_xu.getX() + btn_doi_chip_sang_xu.getWidth() + 3,
				btn_doi_chip_sang_xu.getY());
		// Tab slots, used by hideTab() to pack the visible tab buttons
		tabSlots = new Vector2[6];
		// Each slot needs its own Vector2 before the coordinates are copied in; the array starts
		// as six nulls.
		for (int i = 0; i < tabSlots.length; i++) {
			tabSlots[i] = new Vector2();
		}

		tabSlots[0].x = btn_thecao.getX();
		tabSlots[0].y = btn_thecao.getY();
		tabSlots[1].x = btn_napSMS.getX();
		tabSlots[1].y = btn_napSMS.getY();
		tabSlots[2].x = btn_nap_xu_sang_nick_khac.getX();
		tabSlots[2].y = btn_nap_xu_sang_nick_khac.getY();
		tabSlots[3].x = btn_doixu_sangchip.getX();
		tabSlots[3].y = btn_doixu_sangchip.getY();
		tabSlots[4].x = btn_doi_chip_sang_xu.getX();
		tabSlots[4].y = btn_doi_chip_sang_xu.getY();
		tabSlots[5].x = btn_inapp.getX();
		tabSlots[5].y = btn_inapp.getY();
		// The panel groups must exist before the init methods run, since those methods size,
		// position and fill them.
		gr_thecao = new Group();
		gr_napSMS = new Group();
		gr_nap_nick_khac = new Group();
		gr_menh_gia = new Group();
		gr_doixu_sangchip = new Group();
		gr_doi_chip_sang_xu = new Group();

		// gr_napSMS is not hidden here, so it stays visible until onShow or a tab click decides
		// its state.
		gr_thecao.setVisible(false);
		gr_nap_nick_khac.setVisible(false);
		gr_doixu_sangchip.setVisible(false);
		gr_doi_chip_sang_xu.setVisible(false);
		// initThecao must run before the other panel builders, because it sets gr_thecao to 640
		// wide and they centre themselves with gr_thecao.getWidth(). Passing null skips filling in
		// the rate labels.
		initThecao(null);
		initNapnickkhac();
		initNapSMS();
		initdoiXusangChip();
		initdoiChipsangXu();
		// groupInapp is centred on the background, then shifted 50 px right and 15 px down.
		groupInapp = new GroupInapp(mainGame);
		addActor(groupInapp);
		groupInapp.setVisible(false);
		groupInapp.setPosition(bkg.getX()+bkg.getWidth()/2-groupInapp.getWidth()/2+50
				, bkg.getY()+bkg.getHeight()/2-groupInapp.getHeight()/2-15);

		// In scene2d, children added later draw on top and receive touches first. The panels are
		// added after the buttons, while groupInapp sits beneath them.
		addActor(btnClose);
		addActor(title);
		addActor(btn_napSMS);
		addActor(btn_thecao);
		addActor(btn_nap_xu_sang_nick_khac);
		addActor(btn_doixu_sangchip);
		addActor(btn_doi_chip_sang_xu);
		addActor(btn_inapp);

		addActor(gr_napSMS);
		addActor(gr_nap_nick_khac);
		addActor(gr_thecao);
		addActor(gr_doixu_sangchip);
		addActor(gr_doi_chip_sang_xu);

	}

	/**
	 * Builds the scratch-card panel. It is called once from initGroup with null and again on every
	 * onShow with the rate list. Each widget is created only when its field is still null; later
	 * calls refresh the rates and the network list and stop before the labels, inputs and buttons.
	 */
	private void initThecao(ArrayList<TyGia> list_tygia) {
		// The two text fields are created once and kept across refreshes, so any text the player
		// has typed survives until onShow clears it.
		if (txtSeri == null) {
			txtSeri = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		}
		if (txtMaThe == null) {
			txtMaThe = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		}
		// Size and position are reapplied on every call. This is harmless because the values are
		// fixed.
		gr_thecao.setSize(640, 330);
		gr_thecao.setPosition(getWidth() / 2 - gr_thecao.getWidth() / 2, 80);

		// The rate table fills the right half of gr_thecao, starting at x 320 of 640.
		gr_menh_gia.setPosition(gr_thecao.getWidth() / 2, 0);
		gr_menh_gia.setSize(320, 330);
		// scene2d removes an actor from its current parent before adding it again, so repeated
		// calls re-order gr_menh_gia rather than duplicating it. The same holds for the labels
		// added below.
		gr_thecao.addActor(gr_menh_gia);

		if (lblMenhGia == null) {
			lblMenhGia = new Label("MỆNH GIÁ THẺ CÀO", ResourceManager.shared().lblStyleTahoma18);
			lblMenhGia.setColor(Color.WHITE);
		}
		if (the_10k == null) {
			the_10k = new Label("Nạp 10.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_10k.setColor(Color.WHITE);
		}
		if (the_20k == null) {
			the_20k = new Label("Nạp 20.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_20k.setColor(Color.WHITE);
		}
		if (the_50k == null) {
			the_50k = new Label("Nạp 50.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_50k.setColor(Color.WHITE);
		}
		if (the_100k == null) {
			the_100k = new Label("Nạp 100.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_100k.setColor(Color.WHITE);
		}
		if (the_200k == null) {
			the_200k = new Label("Nạp 200.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_200k.setColor(Color.WHITE);
		}
		if (the_300k == null) {
			the_300k = new Label("Nạp 300.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_300k.setColor(Color.WHITE);
		}

		if (the_500k == null) {
			the_500k = new Label("Nạp 500.000 vnđ = 500.000XU", ResourceManager.shared().lblStyleTahoma18);
			the_500k.setColor(Color.WHITE);
		}

		lblMenhGia.setWidth(gr_menh_gia.getWidth());
		lblMenhGia.setAlignment(Align.center);
		// gr_menh_gia's y is 0, so the heading sits 25 px below the top of the 330 px table. The
		// rows then follow 38 px and then 36 px apart.
		lblMenhGia.setPosition(0, gr_menh_gia.getY() + gr_menh_gia.getHeight() - lblMenhGia.getHeight() - 25);
		the_10k.setPosition(25, lblMenhGia.getY() - 38);
		the_20k.setPosition(the_10k.getX(), the_10k.getY() - 36);
		the_50k.setPosition(the_20k.getX(), the_20k.getY() - 36);
		the_100k.setPosition(the_50k.getX(), the_50k.getY() - 36);
		the_200k.setPosition(the_100k.getX(), the_100k.getY() - 36);
		the_300k.setPosition(the_200k.getX(), the_200k.getY() - 36);
		the_500k.setPosition(the_300k.getX(), the_300k.getY() - 36);
		// When given, the list must hold at least seven entries. The rows read indices 0 to 4 in
		// order, then the_300k reads index 6 and the_500k reads index 5. Each row shows the
		// formatted menhgia and xu values of its entry.
		if (list_tygia != null) {
			the_10k.setText(BaseInfo.formatMoney(list_tygia.get(0).menhgia) + " VNĐ           "
					+ BaseInfo.formatMoney(list_tygia.get(0).xu) + " " + "XU");
			the_20k.setText(BaseInfo.formatMoney(list_tygia.get(1).menhgia) + " VNĐ           "
					+ BaseInfo.formatMoney(list_tygia.get(1).xu) + " " + "XU");
			the_50k.setText(BaseInfo.formatMoney(list_tygia.get(2).menhgia) + " VNĐ          "
					+ BaseInfo.formatMoney(list_tygia.get(2).xu) + " " + "XU");
			the_100k.setText(BaseInfo.formatMoney(list_tygia.get(3).menhgia) + " VNĐ        "
					+ BaseInfo.formatMoney(list_tygia.get(3).xu) + " " + "XU");
			the_200k.setText(BaseInfo.formatMoney(list_tygia.get(4).menhgia) + " VNĐ       "
					+ BaseInfo.formatMoney(list_tygia.get(4).xu) + " " + "XU");
			the_300k.setText(BaseInfo.formatMoney(list_tygia.get(6).menhgia) + " VNĐ       "
					+ BaseInfo.formatMoney(list_tygia.get(6).xu) + " " + "XU");
			the_500k.setText(BaseInfo.formatMoney(list_tygia.get(5).menhgia) + " VNĐ        "
					+ BaseInfo.formatMoney(list_tygia.get(5).xu) + " " + "XU");
		}
		// The background image is added only while gr_menh_gia is empty. Because the labels are
		// added right after, this happens on the first call only.
		if (!gr_menh_gia.hasChildren())
			initBgk(gr_menh_gia);
		gr_menh_gia.addActor(the_10k);
		gr_menh_gia.addActor(the_20k);
		gr_menh_gia.addActor(the_50k);
		gr_menh_gia.addActor(the_100k);
		gr_menh_gia.addActor(the_200k);
		gr_menh_gia.addActor(the_300k);
		gr_menh_gia.addActor(the_500k);

		gr_menh_gia.addActor(lblMenhGia);

		// Runs on every call. It creates the dropdown the first time and afterwards only replaces
		// its items.
		createSelectBox(gr_thecao);
		// The labels, inputs and buttons below are built on the first call only.
		if (txtMaThe.hasParent()) {
			return;
		}

		// The captions and inputs have fixed y positions stepping down by about 60 px, at 265, 200
		// and 140 for the captions. They line up with the dropdown at y 250.
		Label lblNhaMang = new Label("Chọn mạng", ResourceManager.shared().lblStyleTahoma18);
		lblNhaMang.setPosition(10, 265);
		gr_thecao.addActor(lblNhaMang);

		Label lblMaThe = new Label("Mã thẻ", ResourceManager.shared().lblStyleTahoma18);
		lblMaThe.setPosition(10, 200);
		gr_thecao.addActor(lblMaThe);

		Label lblSeri = new Label("Số Seri", ResourceManager.shared().lblStyleTahoma18);
		lblSeri.setPosition(10, 140);
		gr_thecao.addActor(lblSeri);

		// The inputs share the dropdown's x so the three controls form one column.
		txtMaThe.setPosition(dropdown.getX(), 190);
		txtMaThe.setSize(180, 48);
		// Tapping the field binds the shared on-screen keyboard to this field and shows it.
		// Because of the early return above, this listener is attached only once.
		txtMaThe.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtMaThe, false, "");
				mainGame.mainScreen.keyboard.onShow("", false, GroupNapTien.this, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		gr_thecao.addActor(txtMaThe);

		txtSeri.setPosition(dropdown.getX(), 130);
		txtSeri.setSize(180, 48);
		txtSeri.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtSeri, false, "");
				mainGame.mainScreen.keyboard.onShow("", false, GroupNapTien.this, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});
		gr_thecao.addActor(txtSeri);

		MyButton btnNapxu = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("961919")) {
			@Override
			public void precessClicked() {
				// The checks run in order, and only the first failure is reported. The code must
				// be non-blank and at most 15 characters, the serial must be non-blank, and the
				// type must not be negative. Only when all pass is the request sent.
				if (txtMaThe.getText().toString() == null || txtMaThe.getText().toString().trim().equals("")
						|| txtMaThe.getText().toString().length() > 15) {
					mainGame.mainScreen.dialogThongBao.onShow("Mã số thẻ không hợp lệ!", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				} else {
					if (txtSeri.getText().toString().trim().equals("")) {
						mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập vào số Serial", new ChildScrListener() {
							@Override
							public void onChildScrDismiss() {

							}
						});

					} else {
						if (type < 0) {
							mainGame.mainScreen.dialogThongBao.onShow("Loại thẻ không hợp lệ!", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
						} else {
							// The nick comes from the current player info. The processing notice
							// appears right after sending, whatever the send outcome, because
							// doRequestChargeMoneySimCard reports nothing back.
							doRequestChargeMoneySimCard(BaseInfo.gI().mainInfo.nick, type, txtMaThe.getText().toString(), txtSeri.getText().toString());
							mainGame.mainScreen.dialogThongBao.onShow("Hệ thống đang xử lý!", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
						}
					}
				}
			}
		};
		gr_thecao.addActor(btnNapxu);

		MyButton btn_tuchoi = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn2")) {
			@Override
			public void precessClicked() {
				// Clearing leaves the network choice and type untouched.
				txtMaThe.setText("");
				txtSeri.setText("");
			}
		};

		gr_thecao.addActor(btn_tuchoi);

		// The cancel button sits at (10, 50), and the confirm button follows 10 px to its right on
		// the same row.
		btn_tuchoi.setPosition(10, 50);
		btnNapxu.setPosition(btn_tuchoi.getX() + btn_tuchoi.getWidth() + 10, btn_tuchoi.getY());
	}

	/**
	 * Adds the table background image to the given group at (-2, 20). It is called only while
	 * gr_menh_gia has no children.
	 */
	private void initBgk(Group group) {
		Image img = new Image(ResourceManager.shared().atlasThanbai.findRegion("bang the cao"));
		img.setPosition(-2, 20);
		Label lbl = new Label("MỆNH GIÁ                  SỐ TIỀN", ResourceManager.shared().lblStyleTahoma18);
		lbl.setWidth(img.getWidth());
		lbl.setAlignment(Align.center);
		lbl.setPosition(img.getX(), img.getY()+img.getHeight()- lbl.getHeight() - 5);
		group.addActor(img);
	}

	/**
	 * Sends CMD.CHARGE_CARD with the fields in this order: nick, card type as a short, card code, then
	 * serial. The server reads them in this same order, so the order must not change. Any
	 * exception while writing or sending is swallowed, so a failure is not reported to the player.
	 */
	private void doRequestChargeMoneySimCard(String userName, int type, String cardCode, String series) {
		// The Message is built for CMD.CHARGE_CARD, and its writer receives each field before
		// NetworkUtil sends it.
		Message m = new Message(CMD.CHARGE_CARD);
		try {
			m.writer().writeUTF(userName);
			m.writer().writeShort((short) type);
			m.writer().writeUTF(cardCode);
			m.writer().writeUTF(series);
			NetworkUtil.GI().sendMessage(m);
		} catch (Exception e) {
		}
	} 

	private void createSelectBox(Group group) {

		// The three styles are rebuilt on every call, but they are used only when the dropdown is
		// first created.
		ScrollPane.ScrollPaneStyle styleScroll = new ScrollPane.ScrollPaneStyle(
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("rec1")), null, null, null,
				null);

		MyList.ListStyle styleList = new MyList.ListStyle(ResourceManager.shared().fonttahoma18, Color.WHITE,
				Color.WHITE,
				new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("rec3")));

		MySelectBox.SelectBoxStyle style = new MySelectBox.SelectBoxStyle(
				ResourceManager.shared().fonttahoma18, Color.WHITE, new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("rec1")), styleScroll,
				styleList);
		// The first call creates, places and attaches the dropdown. Later calls only reset its
		// items, with a leading space on each name. type stores the selected index, not the text.
		if (dropdown == null) {
			dropdown = new MySelectBox<String>(style);
			dropdown.setPosition(120, 250);
			dropdown.setSize(180, 49);
			dropdown.setItems(new String[] { "Mobifone", "Vinaphone", "Viettel" });
			dropdown.setMaxListCount(8);
			dropdown.addListener(new ChangeListener() {
				@Override
				public void changed(ChangeEvent event, Actor actor) {
					// The selected index becomes the card type sent by the confirm button.
					type = dropdown.getSelectedIndex();
				}
			});
			group.addActor(dropdown);
			dropdown.setVisible(true);
		} else {
			dropdown.setItems(new String[] { " Mobifone", " Vinaphone", " Viettel" });
		}
	}

	/**
	 * Builds the transfer panel once, from initGroup. onShow and the tab handler later reset its
	 * text and slider range.
	 */
	private void initNapnickkhac() {

		gr_nap_nick_khac.setSize(640, 330);
		// Centred with gr_thecao's width, which initThecao set to 640 before this runs.
		gr_nap_nick_khac.setPosition(getWidth() / 2 - gr_thecao.getWidth() / 2, 80);
		lblID = new Label("UserID", ResourceManager.shared().lblStyleTahoma20);
		lblID.setColor(Color.WHITE);
		lblSoXuchuyennickkhac = new Label("Số XU chuyển", ResourceManager.shared().lblStyleTahoma20);
		lblSoXuchuyennickkhac.setColor(Color.WHITE);

		btnNapxu_nickkhac = new MyButton("CHUYỂN XU", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("961919")) {
			@Override
			public void precessClicked() {
				// The amount must first pass checkNumber. Then the ID and amount must both be
				// non-empty and the amount above zero, and the amount must not exceed the current
				// balance.
				if (!BaseInfo.gI().checkNumber(txtsoXu.getText())) {
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				} else if (txtID.getText().length() > 0 && txtsoXu.getText().length() > 0
						&& Long.parseLong(txtsoXu.getText().trim()) > 0) {
					if (BaseInfo.gI().mainInfo.money < Long.parseLong(txtsoXu.getText().trim())) {
						mainGame.mainScreen.dialogThongBao.onShow("XU của bạn không đủ để chuyển!");
					} else {
						try {
							// The ID is parsed inside the try, so a non-numeric ID lands in the
							// catch and shows the UserID notice instead of sending.
							SendData.onXuToNick(Long.parseLong(txtID.getText().trim()),
									Long.parseLong(txtsoXu.getText().trim()));
							// The slider range shrinks locally by the amount just sent, before any
							// reply, and is rounded to the step of 10. For example, money 1000 and
							// 250 sent gives a range of 0 to 750.
							slider_nap_nick_khac
									.setRange(0,(BaseInfo.gI().mainInfo.money - Long.parseLong(txtsoXu.getText().toString()))/10*10);
							slider_nap_nick_khac.setValue(0);
						} catch (Exception e) {
							mainGame.mainScreen.dialogThongBao.onShow(
									"Vui lòng nhập đúng UserID cần chuyển đến, xem UserID trong phần thông tin cá nhân!",
									new ChildScrListener() {
										@Override
										public void onChildScrDismiss() {

										}
									});
						}
					}
				} else {
					mainGame.mainScreen.dialogThongBao.onShow("Vui lòng nhập đầy đủ thông tin!");
				}
			}
		};

		// Cancel puts the panel back in the state onShow leaves it: empty ID, amount "0" and the
		// slider at 0.
		btn_tuchoi_napnickkhac = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
			@Override
			public void precessClicked() {
				txtID.setText("");
				txtsoXu.setText("0");
				slider_nap_nick_khac.setValue(0);
			}
		};

		txtID = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		// Adds 10 px of inner padding on the left and right in both the normal and the focused
		// background.
		txtID.getStyle().background.setLeftWidth(10);
		txtID.getStyle().focusedBackground.setLeftWidth(10);
		txtID.getStyle().background.setRightWidth(10);
		txtID.getStyle().focusedBackground.setRightWidth(10);

		txtsoXu = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtsoXu.getStyle().background.setLeftWidth(10);
		txtsoXu.getStyle().focusedBackground.setLeftWidth(10);
		txtsoXu.getStyle().background.setRightWidth(10);
		txtsoXu.getStyle().focusedBackground.setRightWidth(10);
		txtsoXu.getStyle().background.setBottomHeight(10);
		txtsoXu.getStyle().focusedBackground.setBottomHeight(10);
		
		txtID.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtID, false, "");
				mainGame.mainScreen.keyboard.onShow("", false, GroupNapTien.this, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {

					}
				});
			}
		});

		// The amount field cannot be typed into. Its text comes only from the slider listener and
		// the reset code.
		txtsoXu.setDisabled(true);

		txtID.setSize(220, 56);
		txtsoXu.setSize(220, 56);

		// The 0 to 1000 range is only a starting value; the tab handler and onShow replace it with
		// the rounded balance. The step stays 10.
		slider_nap_nick_khac = new Slider(0, 1000, 10, false, ResourceManager.shared().skinThanbai,
				"taoban-horizontal");
		slider_nap_nick_khac.setWidth(490);
		slider_nap_nick_khac.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {

				// The slider reports a float; the cast shows a whole number, which the send path
				// then parses as a long.
				txtsoXu.setText("" + (int) slider_nap_nick_khac.getValue());
			}
		});
		// The ID field sits 70 px below the panel top, the amount field sits 50 px to its right,
		// and each caption sits 5 px above its field. The slider runs 70 px below them.
		txtID.setPosition(70, gr_nap_nick_khac.getHeight() - txtID.getHeight() - 70);
		txtsoXu.setPosition(txtID.getWidth() + txtID.getX() + 50, txtID.getY());
		lblID.setPosition(txtID.getX(), txtID.getY() + txtID.getHeight() + 5);
		lblSoXuchuyennickkhac.setPosition(txtsoXu.getX(), txtsoXu.getY() + txtsoXu.getHeight() + 5);
		slider_nap_nick_khac.setPosition(txtID.getX(), txtID.getY() - 70);
		btn_tuchoi_napnickkhac.setPosition(180, 50);
		btnNapxu_nickkhac.setPosition(btn_tuchoi_napnickkhac.getX() + btn_tuchoi_napnickkhac.getWidth() + 15,
				btn_tuchoi_napnickkhac.getY());

		gr_nap_nick_khac.addActor(lblID);
		gr_nap_nick_khac.addActor(lblSoXuchuyennickkhac);
		gr_nap_nick_khac.addActor(txtID);
		gr_nap_nick_khac.addActor(txtsoXu);
		gr_nap_nick_khac.addActor(btnNapxu_nickkhac);
		gr_nap_nick_khac.addActor(btn_tuchoi_napnickkhac);
		gr_nap_nick_khac.addActor(slider_nap_nick_khac);
	}

	/**
	 * Safe to call repeatedly: the buttons and labels are created and attached only when null,
	 * while the amount text is refreshed from BaseInfo on every call, from initGroup and from
	 * onShow.
	 */
	private void initNapSMS() {

		gr_napSMS.setSize(640, 330);
		gr_napSMS.setPosition(getWidth() / 2 - gr_thecao.getWidth() / 2, 80);
		
		if (btnSMS10 == null) { 
			btnSMS10 = new MyButton("Nạp 10.000 vnđ", ResourceManager.shared().atlasThanbai.findRegion("nap sms-bg"),Color.valueOf("471003")) {
				@Override
				public void precessClicked() {
					// The confirm dialog's dismiss callback checks Res.onClickOk, so the SMS goes
					// out only after the player accepts. The message is syntax10, a space and the
					// userID, sent to port10.
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoney(BaseInfo.gI().sms10)+" XU (phí 10k)?", "", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							if (Res.onClickOk) {
								mainGame.ui.onSendSMS(BaseInfo.gI().syntax10+" "+BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port10);
							}
						}
					});
				}
			};
			btnSMS10.setPosition(0, gr_napSMS.getHeight() / 2+65);
			gr_napSMS.addActor(btnSMS10);
		}
		if (btnSMS15 == null) {
			btnSMS15 = new MyButton("Nạp 15.000 vnđ", ResourceManager.shared().atlasThanbai.findRegion("nap sms-bg"),Color.valueOf("471003")) {
				@Override
				public void precessClicked() {
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoney(BaseInfo.gI().sms15)+" XU (phí 15k)?", "", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							if (Res.onClickOk) {
								// Same flow as the first button, using syntax15 and port15.
								mainGame.ui.onSendSMS(BaseInfo.gI().syntax15+" "+BaseInfo.gI().mainInfo.userID, BaseInfo.gI().port15);
							}
						}
					});
				}
			};
			// Stacked 10 px below the first button at the same x.
			btnSMS15.setPosition(btnSMS10.getX(), btnSMS10.getY()-btnSMS15.getHeight()-10);
			gr_napSMS.addActor(btnSMS15);
		}

		if (lbl_sms10 == null) {
			lbl_sms10 = new Label("= 4.000 XU", ResourceManager.shared().lblStyleTahoma20);
			lbl_sms10.setColor(Color.WHITE);
			lbl_sms10.setPosition(btnSMS10.getX() + btnSMS10.getWidth() + 5, btnSMS10.getY() + 13);
			gr_napSMS.addActor(lbl_sms10);
		}
		if (lbl_sms15 == null) {
			lbl_sms15 = new Label("= 6.000 XU", ResourceManager.shared().lblStyleTahoma20);
			lbl_sms15.setColor(Color.WHITE);
			lbl_sms15.setPosition(btnSMS10.getX() + btnSMS10.getWidth() + 5, btnSMS15.getY() + 13);
			gr_napSMS.addActor(lbl_sms15);
		}
		// Refreshed on every call so the amounts follow the latest sms10 and sms15 values.
		lbl_sms10.setText("= "+BaseInfo.formatMoney(BaseInfo.gI().sms10)+" XU");
		lbl_sms15.setText("= "+BaseInfo.formatMoney(BaseInfo.gI().sms15)+" XU");
	}
	/**
	 * Rebuilds the list of SMS options from the given entries: one table row per entry, each row a
	 * button with the formatted fee and a label with the amount. The list is placed in a vertical
	 * scroll pane inside gr_napSMS.
	 */
	public void initSMS9029(ArrayList<SMS9029> listSms9029) {
		// Drops the previously built pane first, so repeated calls rebuild the list instead of
		// stacking another one.
		if (scrollSMS9029!=null) {
			mainGame.removeActor(scrollSMS9029);
		}
		Table table = new Table();
		table.top();
		table.left();
		for (int i = 0; i < listSms9029.size(); i++) {
			// An effectively final copy of the loop index, so the click handler reads the entry it
			// was built for.
			final int x = i;
			table.row();
			Group group = new Group();
			// The entry's name is parsed as a long for the fee text. A name that is not a plain
			// number throws NumberFormatException and stops the rebuild partway.
			MyButton btn = new MyButton("Nạp "+BaseInfo.formatMoney(Long.parseLong(listSms9029.get(i).name))+" vnđ", ResourceManager.shared().atlasThanbai.findRegion("nap sms-bg"),Color.valueOf("471003")) {
				@Override
				public void precessClicked() {
					mainGame.mainScreen.dialogConfirm.onShow("Nhắn tin để nạp "+BaseInfo.formatMoney(listSms9029.get(x).money)+" XU(phí "+BaseInfo.formatMoney(Long.parseLong(listSms9029.get(x).name))+")?", "", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {
							if (Res.onClickOk) {
								// The message text is the entry's syntax, then "##", then the
								// userID. The port is cast to int and passed as a string.
								mainGame.ui.onSendSMS9029(listSms9029.get(x).syntax+"##"+BaseInfo.gI().mainInfo.userID, "" + (int) listSms9029.get(x).port);
							}
						}
					});
				}
			};
			group.addActor(btn);
			Label xu = new Label("= "+BaseInfo.formatMoney(listSms9029.get(i).money)+" XU", ResourceManager.shared().lblStyleTahoma20);
			xu.setAlignment(Align.left);
			group.addActor(xu);
			// Each row group is twice the button width and 10 px taller than the button, with the
			// button centred vertically and the amount label 5 px to its right.
			group.setSize(btn.getWidth()*2, btn.getHeight()+10);
			
			btn.setPosition(0, group.getHeight()/2-btn.getHeight()/2);
			xu.setPosition(btn.getX() + btn.getWidth() + 5, btn.getY() + 15);
			table.add(group);
		}
		// Only vertical scrolling is allowed. The 400 by 280 pane sits at (340, 10) inside
		// gr_napSMS.
		scrollSMS9029 = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		scrollSMS9029.setScrollingDisabled(true, false);
		scrollSMS9029.setSize(400, 280);
		scrollSMS9029.setPosition(340, 10);
		gr_napSMS.addActor(scrollSMS9029);
		
		
	}
	/**
	 * Builds the XU to CHIP panel once, from initGroup. The text field and the slider mirror each
	 * other, and the button validates and sends through SendData.onXuToChip.
	 */
	private void initdoiXusangChip() {

		gr_doixu_sangchip.setSize(640, 330);
		gr_doixu_sangchip.setPosition(getWidth() / 2 - gr_thecao.getWidth() / 2, 80);

		lbl_soxu_canchuyen = new Label("Số XU đổi: ", ResourceManager.shared().lblStyleTahoma20);
		lbl_soxu_canchuyen.setColor(Color.WHITE);

		lbl_chip_nhanduoc = new Label("CHIP= ", ResourceManager.shared().lblStyleTahoma20);
		lbl_chip_nhanduoc.setColor(Color.WHITE);

		txtDoixu = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);

		txtDoixu.getStyle().background.setLeftWidth(10);
		txtDoixu.getStyle().focusedBackground.setLeftWidth(10);
		txtDoixu.getStyle().background.setRightWidth(10);
		txtDoixu.getStyle().focusedBackground.setRightWidth(10);
		txtDoixu.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtDoixu, false, "");
				// On keyboard dismissal the typed value is checked. If it is valid and non-empty,
				// the result label and slider are synced to it; an empty field is left alone.
				mainGame.mainScreen.keyboard.onShow("", true, GroupNapTien.this, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						if (!BaseInfo.gI().checkNumber(txtDoixu.getText())) {
							mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
						} else if (!txtDoixu.getText().equals("")) {
							// The result is the typed amount times tyle_xu_sang_chip. For example,
							// with a rate of 100, typing 30 shows CHIP= formatMoney(3000).
							lbl_chip_nhanduoc.setText("CHIP= " + BaseInfo.formatMoney(
									Long.parseLong(txtDoixu.getText().toString()) * BaseInfo.gI().tyle_xu_sang_chip));

							long x = Long.parseLong(txtDoixu.getText().toString());
							// A value at or above the slider maximum pins the slider at its
							// maximum, while the text field keeps what was typed.
							if (x < slider_xu_chuyen.getMaxValue()) {

								slider_xu_chuyen.setValue(Long.parseLong(txtDoixu.getText().toString()));
							} else {
								slider_xu_chuyen.setValue(slider_xu_chuyen.getMaxValue());
							}
						}
					}
				});
			}
		});
		txtDoixu.setSize(220, 56);

		btnDoiXu_sangChip = new MyButton("ĐỔI CHIP", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("961919")) {
			@Override
			public void precessClicked() {
				// The checks run in order: checkNumber, then non-empty and above zero, then no
				// more than the current money. Only then is the request sent.
				if (!BaseInfo.gI().checkNumber(txtDoixu.getText())) {
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				} else if (!txtDoixu.getText().toString().equals("")
						&& Long.parseLong(txtDoixu.getText().toString()) > 0) {
					if (Long.parseLong(txtDoixu.getText().toString()) > BaseInfo.gI().mainInfo.money) {
						mainGame.mainScreen.dialogThongBao.onShow("Số xu chuyển phải <= số xu hiện tại!",
								new ChildScrListener() {
									@Override
									public void onChildScrDismiss() {

									}
								});

					} else {
						SendData.onXuToChip(Long.parseLong(txtDoixu.getText().toString()));
						// The range drops locally by the amount sent, before any reply. For
						// example, money 500 and 200 sent gives 0 to 300.
						slider_xu_chuyen
								.setRange(0,  BaseInfo.gI().mainInfo.money - Long.parseLong(txtDoixu.getText().toString()));
						slider_xu_chuyen.setValue(0);
					}
				} else {
					mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				}

			}
		};

		// Cancel empties the field, resets the caption label and moves the slider to 0.
		btnTuchoi = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn2")) {
			@Override
			public void precessClicked() {
				txtDoixu.setText("");
				lbl_soxu_canchuyen.setText("Số XU chuyển ");
				slider_xu_chuyen.setValue(0);
			}
		};

		// The 0 to 1000 range is replaced by the balance in onShow and the tab handler. A step of
		// 1 lets any whole XU amount be chosen.
		slider_xu_chuyen = new Slider(0, 1000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider_xu_chuyen.setWidth(470);
		slider_xu_chuyen.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Each slider change rewrites the field and the result label, so the two stay
				// consistent with whatever the slider shows.
				txtDoixu.setText("" + (long) slider_xu_chuyen.getValue());
				lbl_chip_nhanduoc.setText("CHIP= "
						+ BaseInfo
								.formatMoney((long) slider_xu_chuyen.getValue() * BaseInfo.gI().tyle_xu_sang_chip));
			}
		});
		// The rate text is filled in by onShow.
		tyledoixusangchip = new Label("", ResourceManager.shared().lblStyleTahoma20);
		tyledoixusangchip.setColor(Color.WHITE);
		tyledoixusangchip.setTouchable(Touchable.disabled);
		// The field sits at (100, 200). The result and rate labels sit 20 px to its right, one
		// above and one below its midline, and the slider runs 80 px below.
		txtDoixu.setPosition(100, 200);
		lbl_soxu_canchuyen.setPosition(txtDoixu.getX(), txtDoixu.getY() + txtDoixu.getHeight() + 5);
		lbl_chip_nhanduoc.setPosition(txtDoixu.getX() + txtDoixu.getWidth() + 20,
				txtDoixu.getY() + (txtDoixu.getHeight() / 2) + 5);

		tyledoixusangchip.setPosition(txtDoixu.getX() + txtDoixu.getWidth() + 20,
				txtDoixu.getY() + (txtDoixu.getHeight() / 2) - 10);

		slider_xu_chuyen.setPosition(txtDoixu.getX(), txtDoixu.getY() - 80);
		btnTuchoi.setPosition(180, 50);
		btnDoiXu_sangChip.setPosition(btnTuchoi.getX() + btnTuchoi.getWidth() + 15, btnTuchoi.getY());

		gr_doixu_sangchip.addActor(lbl_soxu_canchuyen);
		gr_doixu_sangchip.addActor(lbl_chip_nhanduoc);
		gr_doixu_sangchip.addActor(txtDoixu);

		gr_doixu_sangchip.addActor(btnDoiXu_sangChip);
		gr_doixu_sangchip.addActor(btnTuchoi);
		gr_doixu_sangchip.addActor(slider_xu_chuyen);
		gr_doixu_sangchip.addActor(tyledoixusangchip);
	}

	/**
	 * Builds the CHIP to XU panel once, from initGroup. It has the same structure as the XU to
	 * CHIP panel, but converts by dividing by tyle_chip_sang_xu.
	 */
	private void initdoiChipsangXu() {

		gr_doi_chip_sang_xu.setSize(640, 330);
		gr_doi_chip_sang_xu.setPosition(getWidth() / 2 - gr_thecao.getWidth() / 2, 80);

		lbl_sochip_canchuyen = new Label("Số CHIP đổi ", ResourceManager.shared().lblStyleTahoma20);
		lbl_sochip_canchuyen.setColor(Color.WHITE);

		lbl_xu_nhanduoc = new Label("XU= ", ResourceManager.shared().lblStyleTahoma20);
		lbl_xu_nhanduoc.setColor(Color.WHITE);

		txtDoichip = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
		txtDoichip.getStyle().background.setLeftWidth(10);
		txtDoichip.getStyle().focusedBackground.setLeftWidth(10);
		txtDoichip.getStyle().background.setRightWidth(10);
		txtDoichip.getStyle().focusedBackground.setRightWidth(10);
		txtDoichip.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				mainGame.mainScreen.keyboard.onAddKeyBoard();
				mainGame.mainScreen.keyboard.onSetTextField(txtDoichip, false, "");
				mainGame.mainScreen.keyboard.onShow("", true, GroupNapTien.this, true, new ChildScrListener() {
					@Override
					public void onChildScrDismiss() {
						if (!BaseInfo.gI().checkNumber(txtDoichip.getText())) {
							mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
								@Override
								public void onChildScrDismiss() {

								}
							});
						} else if (!txtDoichip.getText().equals("")) {
							// Integer division drops any remainder. For example, 2500 chips at a
							// rate of 1000 shows XU= 2.
							lbl_xu_nhanduoc.setText("XU= " + BaseInfo.formatMoney(
									Long.parseLong(txtDoichip.getText().toString()) / BaseInfo.gI().tyle_chip_sang_xu));

							long x = Long.parseLong(txtDoichip.getText().toString());
							// The same clamp as the XU panel: values at or over the maximum pin
							// the slider at its top.
							if (x < slider_chip_chuyen.getMaxValue()) {

								slider_chip_chuyen.setValue(Long.parseLong(txtDoichip.getText().toString()));
							} else {
								slider_chip_chuyen.setValue(slider_chip_chuyen.getMaxValue());
							}
						}
					}
				});
			}
		});
		txtDoichip.setSize(220, 56);

		btnDoichipsangxu = new MyButton("ĐỔI XU", ResourceManager.shared().atlasThanbai.findRegion("btn_popup1"),
				Color.valueOf("961919")) {
			@Override
			public void precessClicked() {
				if (!BaseInfo.gI().checkNumber(txtDoichip.getText())) {
					mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				} else if (!txtDoichip.getText().toString().equals("")
						&& Long.parseLong(txtDoichip.getText().toString()) > 0) {
					// The amount is compared against the chip balance, not money.
					if (Long.parseLong(txtDoichip.getText().toString()) > BaseInfo.gI().mainInfo.chip) {
						mainGame.mainScreen.dialogThongBao.onShow("Số CHIP chuyển phải <= số CHIP hiện tại!");
					} else {
						SendData.onChipToXu(Long.parseLong(txtDoichip.getText().toString()));
						// The local range drops by the chips sent and is rounded down to whole
						// rate units. For example, chip 5300, 2000 sent and rate 1000 gives (3300
						// / 1000) * 1000 = 3000.
						slider_chip_chuyen
								.setRange(0,
										(BaseInfo.gI().mainInfo.chip - Long
												.parseLong(txtDoichip.getText().toString()))
												/ BaseInfo.gI().tyle_chip_sang_xu
												* BaseInfo.gI().tyle_chip_sang_xu);
						slider_chip_chuyen.setValue(0);
					}
				} else {
					mainGame.mainScreen.dialogThongBao.onShow("Bạn hãy nhập đủ thông tin", new ChildScrListener() {
						@Override
						public void onChildScrDismiss() {

						}
					});
				}

			}
		};

		btnTuchoi_chipsangxu = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn2")) {
			@Override
			public void precessClicked() {
				txtDoichip.setText("");
				lbl_sochip_canchuyen.setText("Số CHIP chuyển ");
				slider_chip_chuyen.setValue(0);
			}
		};

		// Built with the skin's default slider style. Its 0 to 10000 range and step of 1000 are
		// replaced by the rounded balance and the rate step in onShow and the tab handler.
		slider_chip_chuyen = new Slider(0, 10000, 1000, false, ResourceManager.shared().skinThanbai);
		slider_chip_chuyen.setWidth(470);
		slider_chip_chuyen.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				txtDoichip.setText("" + (long) slider_chip_chuyen.getValue());
				lbl_xu_nhanduoc.setText("XU= "
						+ BaseInfo.formatMoney((long) slider_chip_chuyen.getValue() / BaseInfo.gI().tyle_chip_sang_xu));
			}
		});
		// The rate text is filled in by onShow.
		tyledoichipsangxu = new Label("", ResourceManager.shared().lblStyleTahoma20);
		tyledoichipsangxu.setColor(Color.WHITE);
		tyledoichipsangxu.setTouchable(Touchable.disabled);
		txtDoichip.setPosition(100, 200);
		lbl_sochip_canchuyen.setPosition(txtDoichip.getX(), txtDoichip.getY() + txtDoichip.getHeight() + 5);
		lbl_xu_nhanduoc.setPosition(txtDoichip.getX() + txtDoichip.getWidth() + 20,
				txtDoichip.getY() + (txtDoichip.getHeight() / 2) + 5);

		tyledoichipsangxu.setPosition(txtDoichip.getX() + txtDoichip.getWidth() + 20,
				txtDoichip.getY() + (txtDoichip.getHeight() / 2) - 10);

		slider_chip_chuyen.setPosition(txtDoichip.getX(), txtDoichip.getY() - 80);
		btnTuchoi_chipsangxu.setPosition(180, 50);
		btnDoichipsangxu.setPosition(btnTuchoi_chipsangxu.getX() + btnTuchoi_chipsangxu.getWidth() + 15,
				btnTuchoi_chipsangxu.getY());

		gr_doi_chip_sang_xu.addActor(lbl_sochip_canchuyen);
		gr_doi_chip_sang_xu.addActor(lbl_xu_nhanduoc);
		gr_doi_chip_sang_xu.addActor(txtDoichip);

		gr_doi_chip_sang_xu.addActor(btnDoichipsangxu);
		gr_doi_chip_sang_xu.addActor(btnTuchoi_chipsangxu);
		gr_doi_chip_sang_xu.addActor(slider_chip_chuyen);
		gr_doi_chip_sang_xu.addActor(tyledoichipsangxu);
	}

	/**
	 * Prepares the dialog for display on the given tab. When getcountry() returns 0, it derives
	 * the allowed tabs from server flags, shows the requested panel and refreshes every panel's
	 * data; any other value shows only the IAP panel. hideTab runs on both paths so the button row
	 * matches isTab.
	 */
	public void onShow(int tab) {
		if (mainGame.ui.getcountry()==0) {
			// In this branch the IAP tab is always removed. isTab[2] keeps its current value,
			// which starts true and is cleared only by the other branch.
			isTab[5]=false;
			// An isCharging value of 3 or 5 removes the first tab, and 0 or 5 removes the SMS tab,
			// so 5 removes both.
			if (BaseInfo.gI().isCharging==3 || BaseInfo.gI().isCharging==5) {
				isTab[0]=false;
			}else{
				isTab[0]=true;
			}
			if (BaseInfo.gI().isCharging==0 || BaseInfo.gI().isCharging==5) {
				isTab[1]=false;
			}else{
				isTab[1]=true;
			}
			// Net effect of the three checks: isHidexuchip 0 hides index 3 only, 1 hides index 4
			// only, 2 hides both, and any other value shows both.
			if (BaseInfo.gI().isHidexuchip==0) {
				isTab[3]=false;
			}else{
				isTab[3]=true;
			}
			if (BaseInfo.gI().isHidexuchip==1) {
				isTab[4]=false;
			}else{
				isTab[4]=true;
			}
			if (BaseInfo.gI().isHidexuchip==2) {
				isTab[3]=false;
				isTab[4]=false;
			}
			else if(BaseInfo.gI().isHidexuchip==0 || BaseInfo.gI().isHidexuchip==1){
			}
			else{
				isTab[3]=true;
				isTab[4]=true;
			}
			switch (tab) {
			case TAB_THE_CAO:
				// The card panel and button follow the same rule as isTab[0], so hideTab's later
				// pass agrees with the visibility set here.
				if (BaseInfo.gI().isCharging==3 || BaseInfo.gI().isCharging==5) {
					gr_thecao.setVisible(false);
					btn_thecao.setVisible(false);
				}else{
					gr_thecao.setVisible(true);
					btn_thecao.setVisible(true);
				}
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);		
				groupInapp.setVisible(false);
				btn_thecao.setDisabled(true, true);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_inapp.setDisabled(false, true);
				break;
			case TAB_SMS:
				gr_thecao.setVisible(false);
				// Also writes isTab[1], using the same isCharging rule computed above.
				if (BaseInfo.gI().isCharging==0 || BaseInfo.gI().isCharging==5) {
					gr_napSMS.setVisible(false);
					btn_napSMS.setVisible(false);
					isTab[1]=false;
				}else{
					gr_napSMS.setVisible(true);
					btn_napSMS.setVisible(true);
					isTab[1]=true;
				}
				
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);		
				groupInapp.setVisible(false);
				btn_thecao.setDisabled(false, true);
				btn_napSMS.setDisabled(true, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_inapp.setDisabled(false, true);
				break;

			case TAB_CHUYEN_XU:

				// Unlike the tab button's own handler, this case opens the transfer panel without
				// checking for a positive balance.
				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(true);
				gr_doixu_sangchip.setVisible(false);
				gr_doi_chip_sang_xu.setVisible(false);		
				groupInapp.setVisible(false);
				btn_thecao.setDisabled(false, true);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(true, true);
				btn_doixu_sangchip.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_inapp.setDisabled(false, true);
				break;
			case TAB_DOI_CHIP:

				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);

				// The panel appears only if its tab is allowed, but the tab button is still marked
				// active either way.
				if(isTab[3]){
					gr_doixu_sangchip.setVisible(true);
				}
				else{
					gr_doixu_sangchip.setVisible(false);
				}
				gr_doi_chip_sang_xu.setVisible(false);		
				groupInapp.setVisible(false);
				btn_thecao.setDisabled(false, true);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(true, true);
				btn_doi_chip_sang_xu.setDisabled(false, true);
				btn_inapp.setDisabled(false, true);
				break;
			case TAB_DOI_XU:

				gr_thecao.setVisible(false);
				gr_napSMS.setVisible(false);
				gr_nap_nick_khac.setVisible(false);
				gr_doixu_sangchip.setVisible(false);
				groupInapp.setVisible(false);
				if(isTab[4]){
					gr_doi_chip_sang_xu.setVisible(true);
				}
				else{
					gr_doi_chip_sang_xu.setVisible(false);
				}
				btn_thecao.setDisabled(false, true);
				btn_napSMS.setDisabled(false, true);
				btn_nap_xu_sang_nick_khac.setDisabled(false, true);
				btn_doixu_sangchip.setDisabled(false, true);
				btn_doi_chip_sang_xu.setDisabled(true, true);
				btn_inapp.setDisabled(false, true);
				break;
			}
			// The rates list from BaseInfo is passed in, so it must hold at least seven entries
			// whenever it is non-null.
			initThecao(BaseInfo.gI().list_tygia);
			initNapSMS();

			txtMaThe.setText("");
			txtSeri.setText("");
			txtDoixu.setText("");
			// Every panel is reset after the switch: inputs are cleared and slider ranges are
			// recomputed from the current balances. For example, chip 2500 with rate 1000 gives 0
			// to 2000, and money 1234 gives a transfer range of 0 to 1230.
			slider_xu_chuyen.setRange(0, BaseInfo.gI().mainInfo.money);
			slider_xu_chuyen.setValue(0);
			tyledoixusangchip.setText("(Tỷ lệ: 1 XU = " + BaseInfo.gI().tyle_xu_sang_chip + " CHIP )");
			txtDoichip.setText("");
			

			slider_chip_chuyen.setRange(0,BaseInfo.gI().mainInfo.chip/ BaseInfo.gI().tyle_chip_sang_xu*BaseInfo.gI().tyle_chip_sang_xu);
			slider_chip_chuyen.setValue(0);
			slider_chip_chuyen.setStepSize(BaseInfo.gI().tyle_chip_sang_xu);

			tyledoichipsangxu.setText("(Tỷ lệ: " + BaseInfo.gI().tyle_chip_sang_xu + " CHIP = 1 XU)");
			txtsoXu.setText("0");
			txtID.setText("");
			slider_nap_nick_khac.setValue(0);
			slider_nap_nick_khac.setRange(0, BaseInfo.gI().mainInfo.money / 10 * 10);
			// Runs last, so button visibility follows isTab even where the switch set a button
			// visible.
			hideTab();
		}else{
			// Outside country 0, only the IAP tab is allowed and its panel is shown directly. The
			// rates and inputs are not refreshed on this path.
			isTab[0]=false;
			isTab[1]=false;
			isTab[2]=false;
			isTab[3]=false;
			isTab[4]=false;
			isTab[5]=true;
			// With only isTab[5] set, hideTab moves btn_inapp into slot 0, the first position.
			hideTab();
			gr_thecao.setVisible(false);
			gr_napSMS.setVisible(false);
			gr_nap_nick_khac.setVisible(false);
			gr_doixu_sangchip.setVisible(false);
			gr_doi_chip_sang_xu.setVisible(false);
			groupInapp.setVisible(true);
			btn_thecao.setDisabled(false, true);
			btn_napSMS.setDisabled(false, true);
			btn_nap_xu_sang_nick_khac.setDisabled(false, true);
			btn_doixu_sangchip.setDisabled(false, true);
			btn_doi_chip_sang_xu.setDisabled(false, true);
			btn_inapp.setDisabled(true, true);
		}
	}
	// Shows only the enabled tab buttons and moves them into consecutive slots
	public void hideTab() {
		// Disallowed buttons are hidden but keep their old positions. Only the visible ones are
		// moved below.
		btn_thecao.setVisible(isTab[0]);
		btn_napSMS.setVisible(isTab[1]);
		btn_nap_xu_sang_nick_khac.setVisible(isTab[2]);
		btn_doixu_sangchip.setVisible(isTab[3]);
		btn_doi_chip_sang_xu.setVisible(isTab[4]);
		btn_inapp.setVisible(isTab[5]);
		// Allowed buttons take consecutive slots in index order. For example, with isTab {false,
		// true, true, false, false, false}, btn_napSMS moves to slot 0 and
		// btn_nap_xu_sang_nick_khac to slot 1.
		count = 0;
		for (int i = 0; i < isTab.length; i++) {
			if (isTab[i]) {
				switch (i) {
				case 0:
					btn_thecao.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				case 1:
					btn_napSMS.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				case 2:
					btn_nap_xu_sang_nick_khac.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				case 3:
					btn_doixu_sangchip.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				case 4:
					btn_doi_chip_sang_xu.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				case 5:
					btn_inapp.setPosition(tabSlots[count].x, tabSlots[count].y);
					break;
				default:
					break;
				}
				count++;
			}
		}
	}
}
