package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;

/**
 * Rules help, one tab per game. Phỏm, Tiến lên, Xì tố, Ba cây and Poker are text pages; the Liêng
 * and Mậu binh tabs close the dialog and slide in GroupHelpLieng / GroupHelpMB, the hand tables
 * with cards, on the dialog stage.
 */
public class GroupHuongDan extends BasePopup {

	/** Game ids in tab order (the ids of MainScreen.setCasino). */
	private static final int[] GAME_IDS = { 0, 1, 2, 3, 4, 5, 8 };
	/**
	 * GAME_IDS, GAME_NAMES and RULES run in parallel: entry i of each belongs to tab i, so all
	 * three must keep the same length and order.
	 */
	private static final String[] GAME_NAMES = { "PHỎM", "TIẾN LÊN", "XÌ TỐ", "MẬU BINH", "BA CÂY", "LIÊNG",
			"POKER" };
	/**
	 * Entries are null exactly where GAME_IDS holds 3 or 5. showTab sends those tabs elsewhere and
	 * never reads them.
	 */
	private static final String[] RULES = {
			// Phỏm
			"Mỗi người 9 lá, người đánh đầu 10 lá. Đến lượt, bạn ăn lá vừa đánh nếu nó tạo phỏm với bài trên tay, "
					+ "không thì bốc một lá, rồi đánh ra một lá.\n"
					+ "Phỏm là 3 lá trở lên cùng số, hoặc 3 lá trở lên liên tiếp cùng chất.\n"
					+ "Sau 4 vòng mọi người hạ phỏm và gửi bài. Ai ít điểm nhất (tổng điểm lá lẻ, A = 1, J = 11, Q = 12, K = 13) thắng.\n"
					+ "Ù: hết bài lẻ khi chưa hạ, thắng ngay cả bàn. Móm: không có phỏm nào, xếp cuối.",
			// Tiến lên miền Nam
			"Mỗi người 13 lá. Thứ tự từ nhỏ đến lớn: 3, 4, ..., 10, J, Q, K, A, 2; chất: bích, chuồn, rô, cơ.\n"
					+ "Người đánh trước ra một lá, đôi, sám cô, sảnh (3 lá liên tiếp trở lên, không có 2) hoặc đôi thông. "
					+ "Người sau chặt bằng bộ cùng loại lớn hơn, hoặc bỏ lượt.\n"
					+ "Tứ quý và 3 đôi thông chặt được 2; 4 đôi thông chặt được tứ quý.\n"
					+ "Ai hết bài trước thắng. Tới trắng: tứ quý 2, sảnh rồng, 6 đôi... thắng ngay.",
			// Xì tố
			"Mỗi người nhận 2 lá, chọn một lá để lật ngửa. Mỗi vòng chia thêm một lá ngửa, đến đủ 5 lá.\n"
					+ "Sau mỗi vòng người có bài ngửa lớn nhất tố trước; người sau theo, tố thêm, tố tất hoặc úp bỏ.\n"
					+ "Hết vòng cuối, bộ 5 lá lớn nhất ăn cả: thùng phá sảnh, tứ quý, cù lũ, thùng, sảnh, sám cô, "
					+ "thú, đôi, mậu thầu.",
			// Mậu binh: GroupHelpMB
			null,
			// Ba cây
			"Mỗi người 3 lá. Điểm là hàng đơn vị của tổng điểm các lá (A = 1, 2-9 theo số, 10 và J Q K = 10).\n"
					+ "9 điểm là cao nhất. Ba tây (3 lá J, Q, K) lớn hơn mọi điểm. Bằng điểm thì so lá lớn nhất theo chất: "
					+ "rô, cơ, bích, chuồn.\n"
					+ "Chủ bàn so bài với từng người chơi; ai lớn hơn ăn tiền cược.",
			// Liêng: GroupHelpLieng
			null,
			// Poker
			"Mỗi người 2 lá riêng; bàn lần lượt mở 3 lá, rồi 1 lá, rồi 1 lá chung.\n"
					+ "Trước mỗi lần mở là một vòng cược: theo, tố thêm, xem (khi chưa ai tố), tố tất hoặc úp bỏ.\n"
					+ "Bộ 5 lá tốt nhất ghép từ 2 lá riêng và 5 lá chung quyết định người thắng: thùng phá sảnh, tứ quý, "
					+ "cù lũ, thùng, sảnh, sám cô, thú, đôi, mậu thầu." };

	private ScrollPane scrollPane;
	private GroupHelpLieng helpLieng;
	private GroupHelpMB helpMB;

	public GroupHuongDan(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup2("HƯỚNG DẪN");

		// Built once here, while MainScreen builds its dialogs: both set the static card type in
		// their constructors, and MainScreen.setCasino sets it again for each game.
		helpLieng = new GroupHelpLieng();
		helpMB = new GroupHelpMB();

		// The tabs sit under the title and the page fills the rest down to the panel's margin.
		float tabY = tabRowY();
		scrollPane = addTextPage(tabY - 8 - 86);
		scrollPane.getActor().setWidth(scrollPane.getWidth() - 10);

		tabs = new MyButton[GAME_IDS.length];
		// Seven tabs with 3 between them: (655 - 18) / 7 = 91 each, at x 64 + i * 94. The last one
		// ends at 719, the page's right edge.
		float tabWidth = (655f - 3 * (tabs.length - 1)) / tabs.length;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i] = newTab(GAME_NAMES[i], i);
			tabs[i].setWidth(tabWidth);
			tabs[i].setPosition(64 + i * (tabWidth + 3), tabY);
			addActor(tabs[i]);
		}
	}

	/**
	 * Opens on the page of the game being played (or the last one chosen), Phỏm when the id has
	 * no page.
	 */
	@Override
	public void show() {
		int index = 0;
		for (int i = 0; i < GAME_IDS.length; i++) {
			// The last match wins. An id not in GAME_IDS leaves index 0.
			if (GAME_IDS[i] == mainGame.gameID) {
				index = i;
			}
		}
		// The card-table pages leave the dialog, so the dialog itself opens on the text of Phỏm.
		showTab(GAME_IDS[index] == 3 || GAME_IDS[index] == 5 ? 0 : index);
		super.show();
	}

	@Override
	protected void showTab(int index) {
		super.showTab(index);
		// Ids 5 and 3 must branch off before showText, as their RULES entries are null.
		if (GAME_IDS[index] == 5) {
			slideIn(helpLieng);
		} else if (GAME_IDS[index] == 3) {
			slideIn(helpMB);
		} else {
			showText(scrollPane, RULES[index]);
		}
	}

	/**
	 * The panel goes onto the dialog stage above the dialog. The slide-out its constructor queued
	 * is dropped first: it has not run while the panel was off every stage and would hide it again.
	 */
	private void slideIn(Group help) {
		dialog.onHide();
		help.clearActions();
		// addActor takes the panel off any earlier parent first, so repeated opens never add it
		// twice.
		mainGame.mainScreen.stageDialog.addActor(help);
		help.toFront();
		if (help == helpLieng) {
			helpLieng.onShow();
		} else {
			helpMB.onShow();
		}
	}
}
