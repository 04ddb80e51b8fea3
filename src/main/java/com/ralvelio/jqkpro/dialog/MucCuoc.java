package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.controller.ResourceManager;

/**
 * Stake picker of the create-table and stake panels: a "Mức cược" line centred across the panel
 * and, under it, a slider over the index of GroupTaoBan.MUC_CUOC, so every stop is a valid stake.
 * Moving the slider rewrites the line.
 */
class MucCuoc {

	final Label lblMucCuoc;
	final Slider slider;

	/**
	 * Adds the line at height y of panel and the slider gap under it.
	 */
	MucCuoc(Group panel, float y, float gap) {
		lblMucCuoc = new Label("", ResourceManager.shared().lblStyleTahoma20);
		lblMucCuoc.setColor(Color.WHITE);
		lblMucCuoc.setWidth(panel.getWidth());
		lblMucCuoc.setAlignment(Align.center);
		lblMucCuoc.setPosition(0, y);
		panel.addActor(lblMucCuoc);

		// Range 0..length-1 in steps of 1: with 10 stakes the slider stops at 0..9.
		slider = new Slider(0, GroupTaoBan.MUC_CUOC.length - 1, 1, false, ResourceManager.shared().skinThanbai,
				"taoban-horizontal");
		// The slider leaves a 120 margin on each side of the panel.
		slider.setWidth(panel.getWidth() - 240);
		slider.setPosition(120, lblMucCuoc.getY() - gap);
		slider.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				showMucCuoc();
			}
		});
		panel.addActor(slider);
	}

	long getMucCuoc() {
		// The float value is cast to an index; for example 2 reads 500.
		return GroupTaoBan.MUC_CUOC[(int) slider.getValue()];
	}

	/**
	 * Moves the slider to the stake at index; the line is written even when the slider was there.
	 */
	void setIndex(int index) {
		// setValue keeps the value within 0..9, so an index out of range lands on the end stake.
		slider.setValue(index);
		showMucCuoc();
	}

	private void showMucCuoc() {
		lblMucCuoc.setText("Mức cược: " + BaseInfo.formatMoney(getMucCuoc()));
	}
}
