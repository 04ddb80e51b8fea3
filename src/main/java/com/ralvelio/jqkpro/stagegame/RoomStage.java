/*
 * Builds the room lobby of a card game client: a player panel, FREE and VIP room tabs, action
 * buttons, a notice bar and a scrollable list of tables. The constructor places every actor at
 * fixed coordinates on a 960x540 layout, shifted by BaseInfo.screenX. Each button either opens a
 * dialog owned by the shared MainScreen or sends a request through SendData. createScollPane
 * builds a new list from TableItem data, and a row click copies that table's values into the
 * BaseInfo singleton before it checks money and joins. act keeps the two currency labels in step
 * with BaseInfo every frame, and setGameName and setNewInfo_user refresh the title image and the
 * player panel.
 */
package com.ralvelio.jqkpro.stagegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.actor.TextNoti;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.base.HttpImageNew;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.GroupNapTien;
import com.ralvelio.jqkpro.object.LevelVip;
import com.ralvelio.jqkpro.object.TableItem;
import com.ralvelio.jqkpro.screens.MainScreen;
import com.ralvelio.jqkpro.screens.MainScreen.StateGame;
import com.ralvelio.jqkpro.stagegame.base.GameStage;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class RoomStage extends GameStage {

	private Image background;
	private MyButton btn_Free, btn_Vip, btnExit, btnChoingay, btnTailai,
			btnToiban, btnTaoban, bkgNoti;
	public TextNoti noti;
	public MyButton btn_doithuong;
	private MyButton btnnapxu, btnSetting, btnMail, btnHuongdan;
	private Image khung_info, img_xuVip, img_xuFree, khung_avata, avata;
	private Label username, lbl_xuFree, lbl_xuVip;
	private LevelVip levelVip;

	private Image img_namegame;
	ScrollPane scrollPane;
	/**
	 * Two alternating row backgrounds for the table list, indexed by count % 2 in createScollPane.
	 */
	private TextButtonStyle[] rowStyles = new TextButtonStyle[2];

	public RoomStage(final MainScreen screen) {
		super(screen);

		background = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("back-Ground"));
		addActor(background);

		btn_Free = new MyButton("PHÒNG FREE",
				ResourceManager.shared().atlasThanbai.findRegion("btn4")) {
			@Override
			public void precessClicked() {
				// Marks FREE as the active tab before the server answers; createScollPane later
				// sets both tabs again from the type of the returned tables.
				btn_Free.setDisabled(true, true);
				btn_Vip.setDisabled(false, true);
				screen.dialogWaitting.onShow();
				// Room 1 is requested for the FREE tab, and the VIP tab below requests room 2.
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, 1);
			}
		};
		btn_Free.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn3")));
		// Both tabs are drawn 35 px narrower than their texture; btn_Free is then placed 5 px to
		// the right of btn_Vip.
		btn_Free.setSize(btn_Free.getWidth() - 35, btn_Free.getHeight());

		btn_Vip = new MyButton("PHÒNG VIP",
				ResourceManager.shared().atlasThanbai.findRegion("btn4")) {
			@Override
			public void precessClicked() {
				btn_Free.setDisabled(false, true);
				btn_Vip.setDisabled(true, true);
				screen.dialogWaitting.onShow();
				SendData.onJoinRoom(BaseInfo.gI().mainInfo.nick, 2);
			}
		};
		btn_Vip.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("btn3")));
		btn_Vip.setSize(btn_Vip.getWidth() - 35, btn_Vip.getHeight());

		levelVip = new LevelVip();
		levelVip.setNumStar(0);

		btnExit = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_Back")) {
			@Override
			public void precessClicked() {
				screen.setStage(StateGame.MENU);
			}
		};
		btnChoingay = new MyButton("Chơi ngay",
				ResourceManager.shared().atlasThanbai.findRegion("btn1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				// While the waiting dialog is up, further taps send nothing, so only one auto-join
				// request is pending at a time.
				if (!screen.dialogWaitting.isShowing) {
					screen.dialogWaitting.onShow();
					SendData.onAutoJoinTable();
				}
			}
		};
		btnTailai = new MyButton("Tải lại",
				ResourceManager.shared().atlasThanbai.findRegion("btn4"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				screen.dialogWaitting.onShow();
				SendData.onUpdateRoom();
			}
		};
		// The reload button is half its texture width plus 18 px.
		btnTailai.setSize(btnTailai.getWidth() / 2 + 18, btnTailai.getHeight());

		btnToiban = new MyButton("Tới bàn",
				ResourceManager.shared().atlasThanbai.findRegion("btn1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				if (!screen.dialogToiban.isShowing) {
					screen.dialogToiban.onShow();
				}
			}
		};
		btnTaoban = new MyButton("Tạo bàn",
				ResourceManager.shared().atlasThanbai.findRegion("btn1"),
				ResourceManager.shared().fonttahoma22, Color.WHITE) {
			@Override
			public void precessClicked() {
				if (!screen.dialogTaoBan.isShowing) {
					screen.dialogTaoBan.onShow();
				}
			}
		};
		// Left-anchored items subtract BaseInfo.screenX from their x, and right-anchored ones such
		// as btn_doithuong add it. For example, with screenX 40 the back button lands at x -25.
		btnExit.setPosition(15 - BaseInfo.screenX, 3);
		// The notice bar is itself a button and opens the mail dialog with BaseInfo.allEvent.
		bkgNoti = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("rec_back")) {
			@Override
			public void precessClicked() {
				screen.dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
			}
		};

		Image loa = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("lound"));
		// The speaker icon is a child of the bar and untouchable, so taps on it still reach the
		// bar.
		loa.setTouchable(Touchable.disabled);
		// Centres the icon vertically in the bar: y = (barHeight - iconHeight) / 2, with x fixed
		// at 15.
		loa.setPosition(15, bkgNoti.getHeight() / 2 - loa.getHeight() / 2);
		bkgNoti.addActor(loa);
		bkgNoti.setPosition(0 - BaseInfo.screenX,
				540 - bkgNoti.getHeight());
		// noti is added after bkgNoti, so it is drawn on top; being untouchable, it lets taps fall
		// through to the bar underneath.
		noti = new TextNoti(this);
		noti.setText("");
		noti.setPosition(38 - BaseInfo.screenX,
				540 - noti.getHeight() + 5);
		noti.setTouchable(Touchable.disabled);
		btn_doithuong = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("Button_doi_thuong")) {
			@Override
			public void precessClicked() {
				// The exchange dialog opens only when both gift lists already hold items;
				// otherwise the gift info is requested from the server instead.
				if (BaseInfo.gI().giftPhanQua.size() > 0
						&& BaseInfo.gI().giftTheCao.size() > 0) {
					screen.dialogDoiThuong.onShow();
					screen.dialogWaitting.onHide();
				} else {
					SendData.onGetInfoGift();
				}
			}
		};
		btnnapxu = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("Button_Nap_chuyen_xu")) {
			@Override
			public void precessClicked() {
				screen.dialogNapTien.onShow(GroupNapTien.TAB_THE_CAO);
			}
		};
		btnSetting = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("setting_chongame")) {
			@Override
			public void precessClicked() {
				screen.dialogSetting.onShow();
			}
		};
		btnMail = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("btn_mail")) {
			@Override
			public void precessClicked() {
				// With no events loaded, a notice message is shown instead of an empty mailbox.
				if ( BaseInfo.gI().allEvent.size() > 0) {
					screen.dialogHomThu.onShow(null,
							BaseInfo.gI().allEvent);
				} else {
					screen.dialogThongBao.onShow("Game sắp ra dự kiện, vui lòng quay lại sau!");
				}
			}
		};
		btnHuongdan = new MyButton(
				ResourceManager.shared().atlasThanbai.findRegion("help_chongame")) {
			@Override
			public void precessClicked() {
				if (!screen.dialogHuongDan.isShowing) {
					screen.dialogHuongDan.onShow();
				}
			}
		};
		khung_info = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("khung_avatar_menu"));
		// Tapping the info frame opens the player info dialog for mainInfo, unless that dialog is
		// already open.
		khung_info.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (!screen.dialogThongTin.isShowing)
					screen.dialogThongTin.onShow(BaseInfo.gI().mainInfo);
			}
		});
		img_xuVip = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("xu_vip"));
		img_xuFree = new Image(ResourceManager.shared().atlasThanbai.findRegion("xu_free"));
		khung_avata = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("avatar_menu"));
		// The avatar frame and picture are untouchable and are added after khung_info, so taps on
		// them reach khung_info's listener.
		khung_avata.setTouchable(Touchable.disabled);

		avata = new Image(ResourceManager.shared().avatars[0]);
		avata.setTouchable(Touchable.disabled);
		avata.setSize(khung_avata.getWidth() - 10, khung_avata.getHeight() - 10);

		// "Player" and the two amount texts are placeholders; setNewInfo_user sets the name, and
		// act rewrites the amounts on the first frame.
		username = new Label("Player", ResourceManager.shared().lblStyleTahoma20);
		username.setColor(Color.BLACK);
		username.setWidth(khung_info.getWidth() - 10);
		username.setAlignment(Align.left);

		lbl_xuFree = new Label("200Chip", ResourceManager.shared().lblStyleTahoma18);
		lbl_xuFree.setColor(Color.BLACK);

		lbl_xuVip = new Label("200Xu Vip", ResourceManager.shared().lblStyleTahoma18);
		lbl_xuVip.setColor(Color.BLACK);

		img_namegame = new Image(ResourceManager.shared().tengame[0]);

		Image img = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("ban choi-bg 2"));
		// The header strip keeps the texture width but uses half its height plus 10 px.
		img.setSize(img.getWidth(), img.getHeight() / 2 + 10);
		img.setTouchable(Touchable.disabled);
		img.setPosition(238 - BaseInfo.screenX, 375);
		addActor(img);
		// The column titles are spaced with literal blanks inside one label stretched over the
		// header image; the row labels in createScollPane sit at fixed x offsets of 90, 300 and
		// 560.
		Label lbl = new Label(
				"           Bàn cược                          Mức cược                        Trạng thái",
				ResourceManager.shared().lblStyleTahoma22);
		lbl.setSize(img.getWidth(), img.getHeight());
		lbl.setPosition(img.getX(), img.getY());
		addActor(lbl);
		Image line = new Image(
				ResourceManager.shared().atlasThanbai.findRegion("line"));
		line.setPosition(img.getX(), img.getY() + img.getHeight());
		addActor(line);
		btn_doithuong.setPosition(
				960 - btn_doithuong.getWidth() - 10 + BaseInfo.screenX,
				540 - btn_doithuong.getHeight() - 5);
		btnHuongdan.setPosition(
				960 - btnHuongdan.getWidth() - 10 + BaseInfo.screenX,
				5);
		// Mail and settings step leftwards from the help button, and each is offset by the width
		// of the button to its right, not by its own width.
		btnSetting.setPosition(btnHuongdan.getX() - btnHuongdan.getWidth(),
				btnHuongdan.getY());
		btnMail.setPosition(btnSetting.getX() - btnSetting.getWidth(),
				btnSetting.getY());
		btnChoingay.setPosition(240 + BaseInfo.screenX, 7);
		// Play-now, create-table and go-to-table form one row with 3 px gaps, starting at x 240 +
		// screenX.
		btnTaoban.setPosition(btnChoingay.getX() + btnChoingay.getWidth() + 3,
				btnChoingay.getY());
		btnToiban.setPosition(btnTaoban.getX() + btnTaoban.getWidth() + 3,
				btnTaoban.getY());
		khung_info.setPosition(
				30 - BaseInfo.screenX,
				270 - khung_info.getHeight() / 2 + 20);
		// Centres the avatar frame horizontally in khung_info and puts its top 15 px below the top
		// of the panel.
		khung_avata.setPosition(
				khung_info.getX() + khung_info.getWidth() / 2
						- khung_avata.getWidth() / 2,
				khung_info.getY() + khung_info.getHeight()
						- khung_avata.getHeight() - 15);
		avata.setPosition(khung_avata.getX() + khung_avata.getWidth() / 2
				- avata.getWidth() / 2, khung_avata.getY()
				+ khung_avata.getHeight() / 2 - avata.getHeight() / 2);
		username.setPosition(khung_avata.getX() + 2, khung_avata.getY() - 25);
		levelVip.setPosition(username.getX(),
				username.getY() - levelVip.getHeight() - 10);
		img_xuFree.setPosition(khung_avata.getX() - 20, khung_info.getY() + 20);
		img_xuVip.setPosition(img_xuFree.getX(), img_xuFree.getY()
				+ img_xuFree.getHeight() + 5);
		lbl_xuFree.setPosition(
				img_xuFree.getX() + img_xuFree.getWidth() + 5,
				img_xuFree.getY() + img_xuFree.getHeight() / 2
						- lbl_xuFree.getHeight() / 2 + 2);
		lbl_xuVip.setPosition(
				img_xuVip.getX() + img_xuVip.getWidth() + 5,
				img_xuVip.getY() + img_xuVip.getHeight() / 2
						- lbl_xuVip.getHeight() / 2 + 2);
		btnnapxu.setPosition(khung_info.getX() + 7,
				khung_info.getY() - btnnapxu.getHeight() + 10);
		img_namegame.setPosition(0 - BaseInfo.screenX,
				khung_info.getY() + khung_info.getHeight() + 5);
		// The room tabs sit directly on the header line, with VIP first on the left.
		btn_Vip.setPosition(line.getX(), line.getY() + line.getHeight());
		btn_Free.setPosition(btn_Vip.getX() + btn_Vip.getWidth() + 5,
				btn_Vip.getY());
		// Unlike the other right-side buttons, reload ignores screenX: its right edge is fixed 16
		// px in from x 960.
		btnTailai.setPosition(
				960 - btnTailai.getWidth() - 16,
				btn_Vip.getY());
		// Adding order sets drawing order: later actors are drawn above earlier ones and get touch
		// events first.
		addActor(btn_Free);
		addActor(btn_Vip);
		addActor(btnExit);
		addActor(btnChoingay);
		addActor(btnTailai);
		addActor(btnToiban);
		addActor(btnTaoban);
		addActor(bkgNoti);
		addActor(noti);
		addActor(btnSetting);
		addActor(btnMail);
		addActor(khung_info);
		addActor(khung_avata);
		addActor(avata);
		addActor(img_xuFree);
		addActor(img_xuVip);
		addActor(lbl_xuFree);
		addActor(lbl_xuVip);
		addActor(username);
		addActor(levelVip);
		addActor(btnHuongdan);
		addActor(img_namegame);
		addActor(btn_doithuong);
		addActor(btnnapxu);
		
		TextButtonStyle style1 = new TextButtonStyle();
		style1.font = ResourceManager.shared().fonttahoma18;
		// up and down use the same region, so a row shows no pressed look.
		style1.down = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("ban choi-bg 1"));
		style1.up = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("ban choi-bg 1"));
		rowStyles[0] = style1;
		
		TextButtonStyle style2 = new TextButtonStyle();
		style2.font = ResourceManager.shared().fonttahoma18;
		style2.down = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("ban choi-bg 2"));
		style2.up = new TextureRegionDrawable(ResourceManager.shared().atlasThanbai.findRegion("ban choi-bg 2"));
		rowStyles[1] = style2;
	}

	/** Set data for listTabe ------------------- */
	public void createScollPane(ArrayList<TableItem> listTable) {
		// A new Table and ScrollPane are built on every call; the previous scrollPane field, which
		// is null on the first call, is passed to screen.game.removeActor first.
		screen.game.removeActor(scrollPane);
		// The room type is taken from the first item only; an empty list leaves the tabs as the
		// tap set them. Type 0 disables the VIP tab, any other type the FREE tab.
		if (!listTable.isEmpty()) {
			if (listTable.get(0).typeTable == 0) {
				btn_Free.setDisabled(false, true);
				btn_Vip.setDisabled(true, true);
			} else {
				btn_Free.setDisabled(true, true);
				btn_Vip.setDisabled(false, true);
			}
		}
		Table table = new Table();
		// Anchors the rows to the top-left of the table cell area.
		table.top();
		table.left();
		int size = listTable.size();
		int count = 0;
		for (int i = 0; i < size; i++) {
			try {
				final TableItem tableItem = listTable.get(i);
				// When isHideTabeFull is true, full tables (nUser == maxUser) are skipped. count
				// only advances for rows that are shown, so styles still alternate; for example,
				// items full, open, open get styles 0 and 1.
				if (BaseInfo.gI().isHideTabeFull == false
						|| !(tableItem.nUser == tableItem.maxUser)) {
					// bkg row cho tung item tabel
					table.row();
					Group group0 = new Group();
					TextButton bkgRow = new TextButton("", rowStyles[count % 2]);
					// The name is the index in listTable, not the position among the visible rows.
					bkgRow.setName(i + "");

					bkgRow.addListener(new ClickListener() {

						@Override
						public void clicked(InputEvent event, float x, float y) {
							// The selected table's values go into BaseInfo before any check, so
							// they stay set even when the join is refused below.
							BaseInfo.gI().needMoney = tableItem.needMoney;
							BaseInfo.gI().maxUser = tableItem.maxUser;
							BaseInfo.gI().maxMoney = tableItem.maxMoney;
							BaseInfo.gI().typeTable = tableItem.typeTable;
							BaseInfo.gI().choinhanh = tableItem.choinhanh;
							BaseInfo.gI().idTable = (short) tableItem.id;
							// Type 0 tables are checked against money (shown as XU), and any other
							// type against chip (shown as CHIP).
							long money = BaseInfo.gI().typeTable == 0 ? BaseInfo.gI().mainInfo.money
									: BaseInfo.gI().mainInfo.chip;
							// The out-of-money prompt takes priority over the stake check. Whether
							// the top-up dialog opens is decided by Res.onClickOk when the confirm
							// dialog is dismissed.
							if (BaseInfo.gI().checkHettien()) {
								screen.dialogConfirm
										.onShow("Bạn không còn tiền. Bạn có muốn nạp tiền không?",
												"",
												new ChildScrListener() {

													@Override
													public void onChildScrDismiss() {
														if (Res.onClickOk)
															screen.dialogNapTien
																	.onShow(GroupNapTien.TAB_THE_CAO);
													}
												});
							} else if (money < BaseInfo.gI().needMoney) {
								// xuat hien hop thoai thong bao khong du tien
								screen.dialogConfirm
										.onShow("Bạn cần có ít nhất "
												+ BaseInfo.formatMoney(BaseInfo
														.gI().needMoney)
												+ (BaseInfo.gI().typeTable == 0 ? "XU"
														: "CHIP")
												+ " để vào bàn. "
												+ (BaseInfo.gI().typeTable == 0 ? "Bạn muốn nạp thêm XU?"
														: "Bạn có muốn đổi thêm CHIP?"),
												"", new ChildScrListener() {

													@Override
													public void onChildScrDismiss() {
														if (Res.onClickOk)
															screen.dialogNapTien
																	.onShow(BaseInfo
																			.gI().typeTable == 0 ? GroupNapTien.TAB_DOI_XU
																			: GroupNapTien.TAB_DOI_CHIP);
													}
												});
							} else {

								// This chained assignment sets both numberPlayer and maxUser to
								// the table's capacity.
								BaseInfo.gI().numberPlayer = BaseInfo.gI().maxUser = tableItem.maxUser;
								// For gameID 8, 2 and 5, the withdraw dialog opens with the
								// table's needMoney and maxMoney instead of a direct join. Other
								// games show the waiting dialog and send the join with an empty
								// string and -1L.
								if (screen.game.gameID == 8
										|| screen.game.gameID == 2
										|| screen.game.gameID == 5) {
									screen.dialogRutTien.onShow(
											tableItem.needMoney,
											tableItem.maxMoney, 0, tableItem.id, 0, 0, 0);
								} else {
									screen.dialogWaitting.onShow();
									SendData.onJoinTablePlay( BaseInfo.gI().mainInfo.nick, tableItem.id, "", -1L);
								}
							}
						}
					});
					/** ------------------ Các thành phần của mỗi row ------------------- */
					Label lblTableName = new Label(" " + tableItem.id,
							ResourceManager.shared().lblStyleArial18);
					lblTableName.setTouchable(Touchable.disabled);
					// Row labels use fixed offsets inside the row group; the id label sits at x
					// 90, y 15, and the stake label copies its y.
					lblTableName.setPosition(
							90,
							13 + 2);
					String typeM;
					if (tableItem.typeTable == 0)
						typeM = " XU";
					else
						typeM = " CHIP";
					Label lblMucCuoc = new Label(
							BaseInfo.formatMoney(tableItem.money) + typeM,
							ResourceManager.shared().lblStyleArial18);
					lblMucCuoc.setTouchable(Touchable.disabled);

					// The stake label has a fixed width of 100 and is left aligned from x 300.
					lblMucCuoc.setWidth(100);
					lblMucCuoc.setAlignment(Align.left);
					lblMucCuoc.setPosition(
							300,
							lblTableName.getY());

					Label lblPlayer = new Label(tableItem.nUser + "/"
							+ tableItem.maxUser,
							ResourceManager.shared().lblStyleArial18);
					lblPlayer.setTouchable(Touchable.disabled);
					lblPlayer.setPosition(560, 18);
					Image khoa = new Image(
							ResourceManager.shared().atlasThanbai.findRegion("lock"));
					khoa.setTouchable(Touchable.disabled);

					// The group takes bkgRow's size, which comes from the style's background, so
					// the centring offset below is 0.
					group0.setSize(bkgRow.getWidth(), bkgRow.getHeight());
					bkgRow.setPosition(0, group0.getHeight() / 2 - bkgRow.getHeight()/ 2);
					khoa.setPosition(40, 10);
					// The lock icon is shown only when lock is non-zero.
					if (tableItem.lock == 0) {
						khoa.setVisible(false);
					} else {
						khoa.setVisible(true);
					}

					group0.addActor(bkgRow);
					group0.addActor(lblTableName);
					group0.addActor(lblMucCuoc);
					group0.addActor(lblPlayer);
					group0.addActor(khoa);
					table.add(group0);
					count++;
				}
			} catch (Exception e) {
				// Any exception while building a row is printed and ends the loop, so rows already
				// built remain and later items are dropped.
				e.printStackTrace();
				break;
			}
		}
		scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
		// x = 960 - 722 - screenX = 238 - screenX, which lines the list up with the header image
		// placed at 238 - screenX.
		scrollPane.setSize(722, 300);
		scrollPane.setPosition(960 - scrollPane.getWidth()
				- BaseInfo.screenX, 75);
		// Only vertical scrolling is enabled.
		scrollPane.setScrollingDisabled(true, false);
		addActor(scrollPane);
	}

	@Override
	public void act(float delta) {
		// Each frame, the formatted amount is compared with the label text and set only when it
		// differs. lbl_xuFree shows chip with " CHIP", and lbl_xuVip shows money with " XU".
		super.act(delta);
		if (!lbl_xuFree.getText().toString()
				.equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip) + " "
						+"CHIP"))
			lbl_xuFree
					.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.chip)
							+ " " + "CHIP");
		if (!lbl_xuVip.getText().toString()
				.equals(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money) + " " + "XU"))
			lbl_xuVip
					.setText(BaseInfo.formatMoney(BaseInfo.gI().mainInfo.money) + " " + "XU");
	}

	/** Back key closes the open dialog, otherwise returns to the menu */
	@Override
	public boolean keyDown(int keycode) {
		// Only BACK is handled, and each press closes the first open dialog in this fixed order.
		// Dialogs outside the chain, such as dialogTaoBan or dialogHomThu, are not checked, so
		// with only those open the stage returns to MENU. Returning false leaves the event
		// unmarked as handled.
		if (keycode == Keys.BACK) {
			if (screen.dialogNapTien.isShowing) {
				screen.dialogNapTien.onHide();
			} else if (screen.dialogThongBao.isShowing) {
				screen.dialogThongBao.onHide();

			} else if (screen.dialogThongTin.isShowing) {
				screen.dialogThongTin.onHide();

			} else if (screen.dialogRutTien.isShowing) {
				screen.dialogRutTien.onHide();

			} else if (screen.dialogSetting.isShowing) {
				screen.dialogSetting.onHide();

			} else if (screen.dialogWaitting.isShowing) {
				screen.dialogWaitting.onHide();

			} else if (screen.dialogConfirm.isShowing) {
				screen.dialogConfirm.onHide();

			} else {
				screen.setStage(StateGame.MENU);
			}
		}
		return false;
	}

	/** Change img trên thanh title game ------------------- */
	public void setGameName() {
		// The swap runs on the render thread. Example: gameID 3 uses tengame[6]; ids not listed,
		// such as 6 or 7, leave the current image unchanged.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				switch (screen.game.gameID) {
				case 0:
					img_namegame.setDrawable(ResourceManager.shared().tengame[1]);
					break;
				case 1:
					img_namegame.setDrawable(ResourceManager.shared().tengame[0]);
					break;
				case 2:
					img_namegame.setDrawable(ResourceManager.shared().tengame[3]);
					break;
				case 3:
					img_namegame.setDrawable(ResourceManager.shared().tengame[6]);
					break;
				case 4:
					img_namegame.setDrawable(ResourceManager.shared().tengame[5]);
					break;
				case 5:
					img_namegame.setDrawable(ResourceManager.shared().tengame[4]);
					break;
				case 8:
					img_namegame.setDrawable(ResourceManager.shared().tengame[2]);
					break;
				}
			}
		});
	}

	/*
	 * Thay doi thong tin avata, ten, level vip khi thay doi avata hoac
	 * displayname
	 */
	public void setNewInfo_user() {
		// Only the name update is posted to the render thread. displayname is used unless it is
		// empty, in which case nick is used; longer than 10 characters, the name is cut to its
		// first 10 plus "..", so a 12-character name becomes 10 characters and "..".
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {
				if (!BaseInfo.gI().mainInfo.displayname.equals(""))
					username.setText(BaseInfo.gI().mainInfo.displayname.length() > 10 ? BaseInfo.gI().mainInfo.displayname
							.substring(0, 10) + ".." : BaseInfo.gI().mainInfo.displayname);
				else
					username.setText(BaseInfo.gI().mainInfo.nick.length() > 10 ? BaseInfo.gI().mainInfo.nick
							.substring(0, 10) + ".." : BaseInfo.gI().mainInfo.nick);
			}
		});
		// idAvata 0 loads the picture from link_Avatar through HttpImageNew, or uses avatars[0]
		// when the link is empty. Any other value is a 1-based index, so idAvata 3 selects
		// avatars[2].
		if (BaseInfo.gI().mainInfo.idAvata == 0) {
			if (!BaseInfo.gI().mainInfo.link_Avatar.equals(""))
				new HttpImageNew().requestAvata(null,
						BaseInfo.gI().mainInfo.link_Avatar, avata,
						BaseInfo.gI().mainInfo.nick);
			else
				avata.setDrawable(new TextureRegionDrawable(
						ResourceManager.shared().avatars[0]));
		} else
			avata.setDrawable(new TextureRegionDrawable(
					ResourceManager.shared().avatars[BaseInfo.gI().mainInfo.idAvata - 1]));
		// The star count shown is mainInfo.level_vip, replacing the 0 set in the constructor.
		levelVip.setNumStar(BaseInfo.gI().mainInfo.level_vip);
	}
}
