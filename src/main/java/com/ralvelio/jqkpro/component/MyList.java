package com.ralvelio.jqkpro.component;

import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.utils.Align;

/**
 * A list whose items are centred, as in the drop-down of the top-up dialog; GroupNapTien builds
 * its ListStyle (MyList.ListStyle) for MySelectBox.
 */
public class MyList<T> extends List<T> {

	public MyList(ListStyle style) {
		super(style);
		// Centres every item of the list.
		setAlignment(Align.center);
	}
}
