/*
 * Builds a popup that lists either messages or events in a scrolling table, with two tab buttons
 * that switch between them. initGroup lays out the background, close button, title and tabs; show
 * and both tabs call createScollPane, where a null list skips that section. Each non-null list
 * sets which tab is disabled, then builds one row per entry, or shows a centred notice when the
 * list is empty. Row clicks hide this dialog and open reading dialogs through mainGame.mainScreen.
 * Deleting a message asks for confirmation, tells the server, removes it from
 * BaseInfo.gI().allMess and reopens the popup with that list.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.EventInfo;
import com.ralvelio.jqkpro.object.MessInfo;
import com.ralvelio.jqkpro.statics.Res;

import java.util.ArrayList;

public class GroupHomThu extends BaseGroup {

	private Image bkg;
	private MyButton btnClose;
	private MyButton btn_event, btn_message;
	private ScrollPane scrollPane;
	private ArrayList<MessInfo> homThu;
	private ArrayList<EventInfo> events;
	private Label lblNotificationt;

	public GroupHomThu(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	/**
	 * Stores both lists and builds the view from them; if both are non-null the message block runs
	 * first and the event block runs second, so the event block's tab state is the one left.
	 */
	public void show(ArrayList<MessInfo> homThu, ArrayList<EventInfo> events) {
		this.homThu = homThu;
		this.events = events;
		createScollPane(this.homThu, this.events);
	}

	@Override
	public void initGroup() {
		bkg = new Image(ResourceManager.shared().atlasThanbai.findRegion("bg_popup2"));
		setSize(bkg.getWidth(), bkg.getHeight());
		// Puts the origin at the centre so any scaling or rotation applied to the group acts
		// around its middle.
		setOrigin(getWidth() / 2, getHeight() / 2);
		addActor(bkg);

		// Button close
		btnClose = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {

			@Override
			public void precessClicked() {
				dialog.onHide();
			}
		};
		// Places the close button in the top-right corner, inset 88 from the right and 85 from the
		// top.
		btnClose.setPosition(bkg.getX() + bkg.getWidth() - btnClose.getWidth() - 88, bkg.getY()
				+ bkg.getHeight() - btnClose.getHeight() - 85);
		addActor(btnClose);

		// title
		Label title = new Label("H\u00d2M TH\u01af", ResourceManager.shared().lblStyleTahoma24);
		title.setTouchable(Touchable.disabled);
		title.setWidth(bkg.getWidth());
		title.setAlignment(Align.center);
		title.setColor(Color.WHITE);
		// Sets the title 3 units above the close button's bottom so the two line up.
		title.setPosition(0, btnClose.getY() + 3);
		addActor(title);

		// btn event
		btn_event = new MyButton("EVENT", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {

			@Override
			public void precessClicked() {
				// Passing null for messages runs only the event block, reading the global event
				// list instead of the one given to show.
				createScollPane(null, BaseInfo.gI().allEvent);
			}
		};
		// The active tab is shown disabled, using this drawable.
		btn_event.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
				.findRegion("btn_popup4")));
		btn_event.setPosition(bkg.getX() + 90, getHeight() - btn_event.getHeight() - 125);
		addActor(btn_event);

		// btn message
		btn_message = new MyButton("TIN NH\u1eaeN", ResourceManager.shared().atlasThanbai.findRegion("btn_popup3"),
				ResourceManager.shared().fonttahoma18, Color.WHITE) {
			@Override
			public void precessClicked() {

				createScollPane(BaseInfo.gI().allMess, null);
			}
		};
		btn_message.setImgDisable(new TextureRegionDrawable(ResourceManager.shared().atlasThanbai
				.findRegion("btn_popup4")));
		btn_message.setPosition(btn_event.getX() + btn_event.getWidth() + 5, btn_event.getY());
		addActor(btn_message);
	}

	public void createScollPane(ArrayList<MessInfo> homThu, ArrayList<EventInfo> events) {
		// Drops the previous pane and notice before new ones are built; both fields are still null
		// until createScollPane first creates them.
		mainGame.removeActor(scrollPane);
		mainGame.removeActor(lblNotificationt);

		if (homThu != null) {
			// While messages are shown the message tab is disabled and the event tab is enabled.
			btn_message.setDisabled(true, true);
			btn_event.setDisabled(false, true);
			if (homThu.size() != 0) {
				Table table = new Table();
				table.align(Align.topLeft);
				for (int i = 0; i < homThu.size(); i++) {
					table.row();
					Group group0 = new Group();
					MessInfo message = homThu.get(i);
					// Clicking a row hides this dialog, reports the message as read by id, then
					// opens the reading dialog for it.
					MyButton bkgRow = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("tinhan-bg")) {

						@Override
						public void precessClicked() {
							dialog.onHide();
							SendData.onReadMessage(message.id);
							mainGame.mainScreen.dialogDocThu.onShow(message);
						}
					};
					bkgRow.setWidth(720);
					// Shifts the row background 15 units right inside its group.
					bkgRow.setX(bkgRow.getX() + 15);
					group0.addActor(bkgRow);

					Image iconMessage;
					// isread equal to 0 picks "icon_thu_dong"; any other value picks
					// "icon_thu_mo".
					if (message.isread == 0) {
						iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_dong"));
					} else {
						iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_mo"));
					}
					// The icon is a child of the row button, so its position is relative to the
					// button and is centred vertically on it.
					bkgRow.addActor(iconMessage);
					iconMessage.setPosition(5, bkgRow.getHeight() / 2 - iconMessage.getHeight() / 2);

					// label time
					Label lblTime = new Label("L\u00fac: " + message.guiLuc.substring(0, 10),
							ResourceManager.shared().lblStyleTahoma18);
					lblTime.setColor(Color.WHITE);
					group0.addActor(lblTime);
					// The label text keeps the first 10 characters of guiLuc, so guiLuc needs at
					// least 10 characters or substring throws.
					lblTime.setPosition(iconMessage.getX() + iconMessage.getWidth() + 30, 10);
					lblTime.setTouchable(Touchable.disabled);

					// label from
					Label lblFrom = new Label("T\u1eeb:  " + message.guitu, ResourceManager.shared().lblStyleTahoma18);
					lblFrom.setColor(Color.WHITE);
					group0.addActor(lblFrom);
					lblFrom.setPosition(270, 10);
					lblFrom.setTouchable(Touchable.disabled);

					// label content
					String noidung;
					// Content longer than 15 characters is cut to 15 plus "....": 20 characters
					// show as 19, while exactly 15 show unchanged.
					if (message.noiDung.length() > 15) {
						noidung = message.noiDung.substring(0, 15) + "....";
					} else {
						noidung = message.noiDung;
					}

					Label lblContent = new Label(noidung, ResourceManager.shared().lblStyleTahoma18);
					lblContent.setColor(Color.WHITE);
					group0.addActor(lblContent);
					lblContent.setPosition(400, 10);
					lblContent.setTouchable(Touchable.disabled);

					// delete button
					MyButton btnDelete = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("close")) {
						@Override
						public void precessClicked() {
							// Hides this dialog before asking for confirmation; only when
							// Res.onClickOk is set does it send the delete, remove the entry from
							// the global list and reopen this popup with the updated messages.
							dialog.onHide();
							mainGame.mainScreen.dialogConfirm.onShow("B\u1ea1n  mu\u1ed1n x\u00f3a tin nh\u1eafn n\u00e0y?", "",
									new ChildScrListener() {

										@Override
										public void onChildScrDismiss() {
											if (Res.onClickOk) {
												SendData.onDelMessage(message.id);
												BaseInfo.gI().allMess.remove(message);
												mainGame.mainScreen.dialogHomThu.onShow(BaseInfo
														.gI().allMess, null);
											}
										}
									});
						}
					};

					group0.addActor(btnDelete);
					// The x offset is taken from this popup's width, not the row's, leaving 80
					// units on the right.
					btnDelete.setPosition(getWidth() - btnDelete.getWidth() - 80, 10);
					// One unit taller than the row button, which leaves a one-unit gap between
					// rows.
					group0.setSize(bkg.getWidth() - 2, bkgRow.getHeight() + 1);
					table.add(group0);
				}
				// Built without a skin, so the pane uses its default style.
				scrollPane = new ScrollPane(table);
				scrollPane.setScrollingDisabled(true, false);
				// Fixed 655 by 320 viewport placed at (64, 86) inside the background.
				scrollPane.setSize(655, 320);
				scrollPane.setPosition(64, 86);
				addActor(scrollPane);

			} else {
				// Shown only when the message list is empty, centred across the background at half
				// its height.
				lblNotificationt = new Label("B\u1ea1n kh\u00f4ng c\u00f2n th\u01b0 n\u00e0o.", ResourceManager.shared().lblStyleTahoma18);
				lblNotificationt.setColor(Color.WHITE);
				lblNotificationt.setAlignment(Align.center);
				lblNotificationt.setWidth(bkg.getWidth());
				lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);
				addActor(lblNotificationt);
			}

		}
		if (events != null) {
			btn_message.setDisabled(false, true);
			btn_event.setDisabled(true, true);
			if (events.size() != 0) {
				Table table = new Table();
				table.align(Align.topLeft);
				for (int i = 0; i < events.size(); i++) {
					table.row();
					Group group0 = new Group();
					EventInfo event = events.get(i);
					MyButton bkgRow = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("tinhan-bg")) {

						@Override
						public void precessClicked() {
							dialog.onHide();
							// Opens the event reader with a listener that reopens this popup on
							// the global event list when the reader closes.
							mainGame.mainScreen.dialogDocEvent.onShow(event, new ChildScrListener() {

								@Override
								public void onChildScrDismiss() {
									mainGame.mainScreen.dialogHomThu.onShow(null, BaseInfo.gI().allEvent);
								}
							});
						}
					};
					bkgRow.setWidth(720);
					bkgRow.setX(bkgRow.getX() + 15);
					group0.addActor(bkgRow);

					// Event rows always use the same icon; events carry no read flag here.
					Image iconMessage = new Image(ResourceManager.shared().atlasThanbai.findRegion("icon_thu_dong"));

					bkgRow.addActor(iconMessage);
					iconMessage.setPosition(5, bkgRow.getHeight() / 2 - iconMessage.getHeight() / 2);

					// label content

					String noidung;
					// Events allow 40 characters before cutting and appending "....".
					if (event.content.length() > 40) {
						noidung = event.content.substring(0, 40) + "....";
					} else {
						noidung = event.content;
					}

					Label lblContent = new Label(noidung, ResourceManager.shared().lblStyleTahoma18);
					lblContent.setColor(Color.WHITE);
					group0.addActor(lblContent);
					// Content starts at x 60 because event rows have no time or sender labels and
					// no delete button.
					lblContent.setPosition(60f, 10);
					lblContent.setTouchable(Touchable.disabled);

					group0.setSize(bkg.getWidth() - 2, bkgRow.getHeight() + 1);
					table.add(group0);
				}
				scrollPane = new ScrollPane(table);
				scrollPane.setScrollingDisabled(true, false);
				scrollPane.setSize(655, 320);
				scrollPane.setPosition(64, 86);
				addActor(scrollPane);
			} else {
				// Shown only when the event list is empty, centred the same way as the
				// empty-message notice.
				lblNotificationt = new Label("Hi\u1ec7n t\u1ea1i kh\u00f4ng c\u00f2n event n\u00e0o!", ResourceManager.shared().lblStyleTahoma18);
				lblNotificationt.setColor(Color.WHITE);
				lblNotificationt.setAlignment(Align.center);
				lblNotificationt.setWidth(bkg.getWidth());
				lblNotificationt.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() / 2);
				addActor(lblNotificationt);
			}

		}

	}
}
