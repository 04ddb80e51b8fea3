package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Buy-in panel: the money to bring to a table, between the table's minimum and the smaller of its
 * maximum and the player's balance (XU at a type-0 table, CHIP otherwise). From the room
 * (trongban 0) it joins with that money; at the table, type 0 sits a viewer down with it and type 2
 * sets the player's seat to it (a top-up after the stack ran low).
 */
public class GroupRutTien extends BasePopup {

	/**
	 * A table's buy-in; any type other than TYPE_RUT_TIEN goes down the join path in doRutTien.
	 */
	public static final int TYPE_VAO_BAN = 0;
	public static final int TYPE_RUT_TIEN = 2;

	private long tienMin, tienMax, balance;
	private int type, idTable, trongban;
	Slider slider;
	MyTextField txtMoney;
	private Label lblMin, lblMax;

	public GroupRutTien(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("");

		txtMoney = newTextField(false, "", true, new ChildScrListener() {
			@Override
			public void onChildScrDismiss() {
				// A typed amount inside the bounds moves the slider; anything else is left as
				// typed for the OK button to refuse.
				String text = txtMoney.getText().trim();
				if (!text.equals("") && BaseInfo.gI().checkNumber(text)) {
					long value = Long.parseLong(text);
					if (value >= tienMin && value <= tienMax) {
						slider.setValue(value);
					}
				}
			}
		});
		txtMoney.setSize(220, 56);
		// From the top: the amount, the slider, its bounds under its two ends, then the buttons
		// low in the popup, so that neither the bounds nor the slider run under the buttons.
		txtMoney.setPosition(getWidth() / 2 - txtMoney.getWidth() / 2, lblTitle.getY() - 74);
		addActor(txtMoney);

		// The 0 to 1000 range is replaced by setRange in show before the player sees it.
		slider = new Slider(0, 1000, 1, false, ResourceManager.shared().skinThanbai, "taoban-horizontal");
		slider.setWidth(getWidth() - 240);
		slider.setPosition(120, txtMoney.getY() - 40);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				txtMoney.setText("" + (long) slider.getValue());
			}
		});
		addActor(slider);

		lblMin = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblMin.setColor(Color.WHITE);
		// The bounds sit 15 below the slider, the minimum under its left end and the maximum
		// right-aligned under its right end.
		lblMin.setPosition(slider.getX(), slider.getY() - 15);
		addActor(lblMin);
		lblMax = new Label("", ResourceManager.shared().lblStyleTahoma18);
		lblMax.setColor(Color.WHITE);
		lblMax.setWidth(200);
		lblMax.setAlignment(Align.right);
		lblMax.setPosition(slider.getX() + slider.getWidth() - lblMax.getWidth(), lblMin.getY());
		addActor(lblMax);

		addButtons("ĐỒNG Ý", "HỦY", 0);
	}

	@Override
	protected void onOK() {
		doRutTien();
	}

	/**
	 * roomID and gameID are as the callers pass them (0: the current room and game); the table is
	 * idTable, or the one the player is at.
	 */
	public void show(long tienMin, long tienMax, int type, int idTable, int roomID, int gameID, int trongban) {
		this.type = type;
		this.idTable = idTable;
		this.trongban = trongban;
		// The balance follows the table type stored in BaseInfo, not the type argument: XU at a
		// type-0 table, CHIP otherwise.
		balance = BaseInfo.gI().typeTable == 0 ? BaseInfo.gI().mainInfo.money : BaseInfo.gI().mainInfo.chip;
		this.tienMin = tienMin;
		// The cap is the smaller of the table's maximum and the balance. E.g. a maximum of 50,000
		// with 30,000 held gives 30,000.
		this.tienMax = Math.min(tienMax, balance);
		String unit = BaseInfo.gI().typeTable == 0 ? " XU" : " CHIP";
		lblTitle.setText(type == TYPE_RUT_TIEN ? "RÚT TIỀN" : "MANG TIỀN VÀO BÀN");
		lblMin.setText(BaseInfo.formatMoney(tienMin) + unit);
		// When the balance is under the minimum, the cap falls below tienMin. The shown maximum
		// and the slider's top are lifted to tienMin so the range is never reversed.
		lblMax.setText(BaseInfo.formatMoney(Math.max(this.tienMax, tienMin)) + unit);
		// With less than the minimum the slider sits at the minimum and OK explains why it refuses.
		slider.setRange(tienMin, Math.max(this.tienMax, tienMin));
		// Opens at the largest amount allowed.
		slider.setValue(slider.getMaxValue());
		// Set directly as well: setValue fires no change event when the slider already holds that
		// value, and the field would keep an old amount.
		txtMoney.setText("" + (long) slider.getValue());
	}

	void doRutTien() {
		String text = txtMoney.getText().trim();
		String unit = BaseInfo.gI().typeTable == 0 ? " XU" : " CHIP";
		if (text.equals("")) {
			mainGame.mainScreen.dialogThongBao.onShow("Nhập vào số tiền!");
		} else if (!BaseInfo.gI().checkNumber(text)) {
			mainGame.mainScreen.dialogThongBao.onShow("Nhập sai!");
		} else if (balance < tienMin) {
			mainGame.mainScreen.dialogThongBao.onShow("Bạn cần có ít nhất " + BaseInfo.formatMoney(tienMin) + unit
					+ "!");
		} else {
			long money = Long.parseLong(text);
			// tienMax is already capped at the balance, so an accepted amount never exceeds what
			// the player holds.
			if (money < tienMin || money > tienMax) {
				mainGame.mainScreen.dialogThongBao.onShow("Số tiền phải từ " + BaseInfo.formatMoney(tienMin) + " đến "
						+ BaseInfo.formatMoney(tienMax) + unit + "!");
			} else {
				dialog.onHide();
				// The top-up goes without the wait dialog; both join paths show it.
				if (type == TYPE_RUT_TIEN) {
					SendData.onRutTien(money);
				} else {
					mainGame.mainScreen.dialogWaitting.onShow();
					// From the room (trongban 0) the player joins the table with this money; at
					// the table a viewer sits down with it.
					if (trongban == 0) {
						SendData.onJoinTablePlay(BaseInfo.gI().mainInfo.nick, idTable, "", money);
					} else {
						SendData.onJoinTable(BaseInfo.gI().mainInfo.nick, idTable, "", money);
					}
				}
			}
		}
	}
}
