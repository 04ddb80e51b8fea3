/*
 * Shows coin-pack tiles in a fixed 482 by 368 group. The constructor places four built-in tiles in
 * a two-by-two grid, each paying for a hard-coded product id through mainGame.ui.onPayment.
 * createIAP replaces them with tiles built from a server-supplied ProductID list. That list is
 * shown two per row in a vertically scrolling table, and each tile pays for its own productid. Any
 * exception inside createIAP is printed and swallowed.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.controller.ResourceManager;
import com.ralvelio.jqkpro.object.ProductID;

import java.util.ArrayList;

public class GroupInapp extends Group {
    InAppItems nap1, nap2, nap3, nap4;
    ScrollPane scrollPane;

    public GroupInapp(final MainGame mainGame) {
        this.setSize(482, 368);

        nap1 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin1"), "80K ", "0.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp1");
            }
        };
        // Column centres sit at a quarter and three quarters of the width (120.5 and 361.5). The
        // top row is centred on three quarters of the height (276), lowered by 32.
        nap1.setPosition(this.getWidth() / 4 - nap1.getWidth() / 2, this.getHeight() * 3 / 4 - nap1.getHeight() / 2 - 32);
        addActor(nap1);

        nap2 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin2"), "170k", "1.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp2");
            }
        };
        nap2.setPosition(this.getWidth() * 3 / 4 - nap1.getWidth() / 2, this.getHeight() * 3 / 4 - nap1.getHeight() / 2 - 32);
        addActor(nap2);

        nap3 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin3"), "440k", "4.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp3");
            }
        };
        // The bottom row is centred on a quarter of the height (92), with no extra offset.
        nap3.setPosition(this.getWidth() / 4 - nap1.getWidth() / 2, this.getHeight() / 4 - nap1.getHeight() / 2);
        addActor(nap3);

        nap4 = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin4"), "900k", "9.99") {
            @Override
            public void click() {
                mainGame.ui.onPayment("thanbaiinapp4");
            }
        };
        nap4.setPosition(this.getWidth() * 3 / 4 - nap1.getWidth() / 2, this.getHeight() / 4 - nap1.getHeight() / 2);
        addActor(nap4);
    }

    public void createIAP(final MainGame mainGame, ArrayList<ProductID> listpProductIDs) {
        try {
            if (scrollPane == null) {
                mainGame.removeActor(scrollPane);
            }
            Table table = new Table();
            table.center();

            int size = listpProductIDs.size();
            // An empty list leaves the four default tiles visible, but an empty scroll pane is
            // still added over them.
            if (size > 0) {
                nap1.setVisible(false);
                nap2.setVisible(false);
                nap3.setVisible(false);
                nap4.setVisible(false);
            }
            for (int i = 0; i < size; i++) {
                // A new row starts at every even index, so five products are laid out as rows of
                // 2, 2 and 1.
                if (i % 2 == 0) {
                    table.row();
                }
                Group group = new Group();
                final ProductID productID = listpProductIDs.get(i);
                // Every dynamic tile uses the "coin3" art. The xu amount and price are turned into
                // strings by concatenating them with "".
                InAppItems nap = new InAppItems(ResourceManager.shared().atlasThanbai.findRegion("coin3"), productID.xu + "", productID.price + "") {
                    @Override
                    public void click() {
                        mainGame.ui.onPayment(productID.productid);
                    }
                };
                // Each tile sits centred in a cell 30 units wider and 20 units taller than itself.
                group.setSize(nap.getWidth() + 30, nap.getHeight() + 20);
                nap.setPosition(group.getWidth() / 2 - nap.getWidth() / 2, group.getHeight() / 2  - nap.getHeight()/2);
                group.addActor(nap);
                // The cell group does not take touches itself, so clicks pass through to the tile.
                group.setTouchable(Touchable.childrenOnly);
                table.add(group);
            }
            scrollPane = new ScrollPane(table, ResourceManager.shared().skinThanbai);
            // The pane is 400 by 300 at the group's origin, with only vertical scrolling.
            scrollPane.setSize(400,300);
            scrollPane.setScrollingDisabled(true, false);
            addActor(scrollPane);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
