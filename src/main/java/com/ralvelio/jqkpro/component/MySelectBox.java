package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.utils.Align;

/**
 * The drop-down of the top-up dialog (network choice), built from the SelectBoxStyle and
 * MyList.ListStyle that GroupNapTien makes: the chosen item and the items of its list are
 * centred.
 */
public class MySelectBox<T> extends SelectBox<T> {

	public MySelectBox(SelectBoxStyle style) {
		super(style);
		// Centres the chosen item shown in the box.
		setAlignment(Align.center);
		// The drop-down list has its own alignment, so it is centred separately.
		getList().setAlignment(Align.center);
	}
}
