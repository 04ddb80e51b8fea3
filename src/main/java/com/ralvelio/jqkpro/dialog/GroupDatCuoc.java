package com.ralvelio.jqkpro.dialog;

import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.clientservice.SendData;

/**
 * Stake panel for the table master: picks a new stake from GroupTaoBan.MUC_CUOC and sends it; the
 * server checks the master and tells the whole table the new stake.
 */
public class GroupDatCuoc extends BasePopup {

	MucCuoc mucCuoc;

	public GroupDatCuoc(MainGame mainGame, BaseDialog dialog) {
		super(mainGame, dialog);
	}

	@Override
	public void initGroup() {
		initPopup1("ĐẶT CƯỢC");

		mucCuoc = new MucCuoc(this, lblTitle.getY() - 70, 60);

		addButtons("ĐỒNG Ý", "HỦY", 35);
	}

	@Override
	protected void onOK() {
		doDatCuoc();
	}

	/**
	 * Starts from the table's current stake (the nearest level not above it).
	 */
	public void onShow() {
		int index = 0;
		// With MUC_CUOC ascending, the last match is the nearest level not above the stake. A
		// stake below every level starts at index 0.
		for (int i = 0; i < GroupTaoBan.MUC_CUOC.length; i++) {
			if (GroupTaoBan.MUC_CUOC[i] <= BaseInfo.gI().betMoney) {
				index = i;
			}
		}
		mucCuoc.setIndex(index);
	}

	void doDatCuoc() {
		// Sending the current stake again is refused here. Any other level closes the panel and
		// goes to the server.
		if (mucCuoc.getMucCuoc() == BaseInfo.gI().betMoney) {
			mainGame.mainScreen.dialogThongBao.onShow("Bàn đang ở mức cược này!");
		} else {
			dialog.onHide();
			SendData.onDatCuoc(mucCuoc.getMucCuoc());
		}
	}
}
