package com.ralvelio.jqkpro.moibanbefb;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Align;
import com.facebook.model.GraphUser;
import com.game.vuabai88.utils.FBListener;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.dialog.BaseDialog;
import com.ralvelio.jqkpro.dialog.BasePopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Invite-Facebook-friends dialog (the menu's friends button). On opening it asks Facebook, through
 * game.ui, for the friends who can be invited; they come back to onInvitableFriendCompleted and are
 * listed. The player ticks some (or all) and invites them through game.ui.
 */
public class DialogMoiBanBeFB extends BaseDialog implements FBListener {

	public DialogMoiBanBeFB(Window.WindowStyle windowStyle, MainGame mainGame) {
		super(windowStyle, mainGame);
	}

	@Override
	public void initGroup() {
		groupDialog = new GroupMoiBanBeFB(mainGame, this);
	}

	/**
	 * Opens on "loading" and sends the request; the list fills in when Facebook answers.
	 */
	@Override
	public void onShow() {
		((GroupMoiBanBeFB) groupDialog).setFriends(null);
		// The panel is reset to loading before it shows, so no earlier list appears; the request
		// goes out after.
		super.onShow();
		mainGame.ui.onGetInvitableFriendsFB(this);
	}

	/**
	 * May come from any thread: the list is rebuilt on the render thread.
	 */
	@Override
	public void onInvitableFriendCompleted(final List<InvitableData> friends) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				((GroupMoiBanBeFB) groupDialog).setFriends(friends);
			}
		});
	}

	/**
	 * This dialog asks only for invitable friends. Friends who already play cannot be invited, so
	 * an answer of this kind leaves the list as it is and is only logged.
	 */
	@Override
	public void onFriendsCompleted(List<GraphUser> friends) {
		Gdx.app.log("DialogMoiBanBeFB", "friends answer not listed: " + (friends == null ? 0 : friends.size()));
	}

	/**
	 * The player's own profile is not this dialog's answer either; it is only logged.
	 */
	@Override
	public void onMeCompleted(GraphUser me) {
		Gdx.app.log("DialogMoiBanBeFB", "profile answer not listed: " + (me == null ? null : me.getName()));
	}

	/**
	 * The panel: a title, the ticked list, "select all" and "invite".
	 */
	static class GroupMoiBanBeFB extends BasePopup {
		private Label lblInfo;
		private ScrollPane scrollPane;
		private List<InvitableData> friends = new ArrayList<InvitableData>();
		/** Ticks, in the order of friends. */
		boolean[] picked = new boolean[0];
		private Image[] ticks = new Image[0];
		/** Top of the list area, under the title. */
		private float listTop;

		GroupMoiBanBeFB(MainGame mainGame, BaseDialog dialog) {
			super(mainGame, dialog);
		}

		@Override
		public void initGroup() {
			initPopup2("MỜI BẠN BÈ");
			// The list runs from 8 under the close button down to y = 100, above the buttons at y
			// = 40.
			listTop = btnClose.getY() - 8;

			lblInfo = new Label("", ResourceManager.shared().lblStyleTahoma18);
			lblInfo.setColor(Color.WHITE);
			lblInfo.setAlignment(Align.center);
			lblInfo.setWidth(bkg.getWidth());
			// One line in the panel's middle for the loading and empty messages.
			lblInfo.setPosition(0, bkg.getHeight() / 2);
			addActor(lblInfo);

			MyButton btnAll = new MyButton("CHỌN HẾT", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
				@Override
				public void precessClicked() {
					// picked and ticks are always built the same length, so every index has a
					// tick.
					for (int i = 0; i < picked.length; i++) {
						setPicked(i, true);
					}
				}
			};
			MyButton btnMoi = newButtonOK("MỜI");
			btnAll.setPosition(getWidth() / 2 - btnAll.getWidth() - 4, 40);
			btnMoi.setPosition(getWidth() / 2 + 4, btnAll.getY());
			addActor(btnAll);
			addActor(btnMoi);
		}

		@Override
		protected void onOK() {
			doMoi();
		}

		/**
		 * null while the answer is awaited.
		 */
		void setFriends(List<InvitableData> list) {
			// The previous list is taken away before the new one; on the first call scrollPane is
			// still null.
			mainGame.removeActor(scrollPane);
			// The given list is kept as it is, not copied.
			friends = list == null ? new ArrayList<InvitableData>() : list;
			// Both arrays are rebuilt to the list's size so that index i means the same friend in
			// friends, picked and ticks.
			picked = new boolean[friends.size()];
			ticks = new Image[friends.size()];
			// While loading, the list and arrays are empty, so "select all" and "invite" find
			// nothing.
			if (list == null) {
				lblInfo.setText("Đang tải danh sách bạn bè...");
				return;
			}
			lblInfo.setText(friends.isEmpty() ? "Không còn bạn bè nào để mời." : "");

			Table table = new Table();
			table.align(Align.topLeft);
			for (int i = 0; i < friends.size(); i++) {
				// A final copy of i for the row's click handler.
				final int index = i;
				table.row();
				Group row = new Group();
				// The whole row is the button that toggles its tick.
				MyButton bkgRow = new MyButton(ResourceManager.shared().atlasThanbai.findRegion("tinhan-bg")) {
					@Override
					public void precessClicked() {
						setPicked(index, !picked[index]);
					}
				};
				bkgRow.setWidth(640);
				row.addActor(bkgRow);

				ticks[i] = new Image(ResourceManager.shared().atlasThanbai.findRegion("ready"));
				ticks[i].setTouchable(Touchable.disabled);
				ticks[i].setPosition(10, bkgRow.getHeight() / 2 - ticks[i].getHeight() / 2);
				// Ticks start hidden, matching picked, which starts all false.
				ticks[i].setVisible(false);
				row.addActor(ticks[i]);

				Label lblName = new Label(friends.get(i).name, ResourceManager.shared().lblStyleTahoma18);
				lblName.setColor(Color.WHITE);
				lblName.setTouchable(Touchable.disabled);
				lblName.setPosition(80, bkgRow.getHeight() / 2 - lblName.getHeight() / 2);
				row.addActor(lblName);

				// One pixel more than the row background leaves a 1-pixel line between rows.
				row.setSize(bkgRow.getWidth(), bkgRow.getHeight() + 1);
				table.add(row);
			}
			scrollPane = new ScrollPane(table);
			// Horizontal scrolling is off; the list scrolls only up and down.
			scrollPane.setScrollingDisabled(true, false);
			// 655 wide, and from y = 100 up to listTop.
			scrollPane.setSize(655, listTop - 100);
			scrollPane.setPosition(64, 100);
			addActor(scrollPane);
		}

		private void setPicked(int index, boolean value) {
			picked[index] = value;
			ticks[index].setVisible(value);
		}

		void doMoi() {
			List<String> ids = new ArrayList<String>();
			for (int i = 0; i < picked.length; i++) {
				if (picked[i]) {
					// Ids go out in list order.
					ids.add(friends.get(i).id);
				}
			}
			// With nothing ticked the dialog stays open and only a notice shows.
			if (ids.isEmpty()) {
				mainGame.mainScreen.dialogThongBao.onShow("Chọn bạn bè để mời!");
			} else {
				// Invite first, then close, then confirm with the number of friends invited.
				mainGame.ui.onInviteFriendsFB(ids);
				dialog.onHide();
				mainGame.mainScreen.dialogThongBao.onShow("Đã gửi lời mời tới " + ids.size() + " bạn.");
			}
		}
	}
}
