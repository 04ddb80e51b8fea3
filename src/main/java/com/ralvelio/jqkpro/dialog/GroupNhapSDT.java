/*
 * Builds a popup asking for a phone number to finish registration. initGroup lays out the title,
 * an explanatory text, a text field that opens the shared on-screen keyboard, and OK and Cancel
 * buttons. OK runs doSetPhoneNumber, which checks the input with checkSDT. A valid number is sent
 * to mainGame.ui.onLogin together with the stored username and password and the byte 1. Otherwise
 * a message is shown in dialogThongBao. Call onShow to clear the field before reuse.
 */
package com.ralvelio.jqkpro.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.ralvelio.jqkpro.MainGame;
import com.ralvelio.jqkpro.actor.MyButton;
import com.ralvelio.jqkpro.base.BaseInfo;
import com.ralvelio.jqkpro.component.MyTextField;
import com.ralvelio.jqkpro.controller.ChildScrListener;
import com.ralvelio.jqkpro.controller.ResourceManager;

public class GroupNhapSDT extends BaseGroup{
    private Label lblInfo, lblSDT;
    private MyTextField txtSDT;
    private MyButton btnOk, btnCancel;

    public GroupNhapSDT(MainGame mainGame, BaseDialog dialog) {
        super(mainGame, dialog);
    }

    @Override
    public void initGroup() {
        Image bkg = new Image(
                ResourceManager.shared().atlasThanbai.findRegion("bg_popup1"));
        addActor(bkg);

        this.setSize(bkg.getWidth(), bkg.getHeight() + 30);
        this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

        Label lblTitle = new Label("Nhập số điện thoại", ResourceManager.shared().lblStyleTahoma24);
        lblTitle.setColor(Color.WHITE);
        lblTitle.setWidth(getWidth());
        lblTitle.setPosition(bkg.getX(), bkg.getY() + bkg.getHeight() - 110);
        lblTitle.setAlignment(Align.center);
        lblTitle.setWrap(true);
        addActor(lblTitle);

        lblInfo = new Label("Nhập số điện thoại để hoàn tất việc đăng ký. Lưu ý nhập đúng để lấy lại mật khẩu khi mất và các quyền lợi khác!", ResourceManager.shared().lblStyleTahoma20);
        lblInfo.setColor(Color.WHITE);
        lblInfo.setPosition(bkg.getX() + 110,
                270);
        lblInfo.setWidth(bkg.getWidth() - 200);
        lblInfo.setWrap(true);
        addActor(lblInfo);

        lblSDT = new Label("SĐT:", ResourceManager.shared().lblStyleTahoma20);
        lblSDT.setColor(Color.WHITE);
        // The "SĐT:" label sits three label heights below the info text's y.
        lblSDT.setPosition(160, lblInfo.getY() - 3 * lblSDT.getHeight());
        addActor(lblSDT);

        txtSDT = new MyTextField("", ResourceManager.shared().txtStyleTaoBan);
        txtSDT.setSize(250, 50);
        // The 250 by 50 field is vertically centred on the "SĐT:" label.
        txtSDT.setPosition(220, lblSDT.getY() + lblSDT.getHeight() / 2
                - txtSDT.getHeight() / 2);
        txtSDT.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The keyboard is added, bound to txtSDT and then shown, with this group as
                // parent. Its dismiss callback does nothing.
                mainGame.mainScreen.keyboard.onAddKeyBoard();
                mainGame.mainScreen.keyboard.onSetTextField(txtSDT, false, "Số điện thoại");
                mainGame.mainScreen.keyboard.onShow("", false, GroupNhapSDT.this, new ChildScrListener() {
                    @Override
                    public void onChildScrDismiss() {
                    }
                });
            }
        });
        addActor(txtSDT);

        btnOk = new MyButton("ĐỒNG Ý", ResourceManager.shared().atlasThanbai.findRegion(
                "btn_popup1"), Color.valueOf("8c0d0d")) {
            @Override
            public void precessClicked() {
                // The dialog hides right after validation, whether the number was accepted or an
                // error message was shown.
                doSetPhoneNumber();
                dialog.onHide();
            }
        };
        addActor(btnOk);

        btnCancel = new MyButton("HỦY", ResourceManager.shared().atlasThanbai.findRegion("btn_popup2")) {
            @Override
            public void precessClicked() {
                dialog.onHide();
            }
        };
        addActor(btnCancel);
        // Cancel starts two button widths in from the background's left edge and sits one button
        // height plus 35 above its bottom. OK follows 8 units to its right on the same line.
        btnCancel.setPosition(bkg.getX() + 2 * btnCancel.getWidth(),
                bkg.getY() + btnCancel.getHeight() + 35);
        btnOk.setPosition(btnCancel.getX() + btnCancel.getWidth() + 8, btnCancel.getY());
    }

    public void onShow(){
        txtSDT.setText("");
    }

    private void doSetPhoneNumber(){
        String info = "";
        String phoneNumber = txtSDT.getText();
        // An empty field yields a prompt and never reaches checkSDT.
        if(phoneNumber.equals("")) info = "Nhập vào số điện thoại";
        else
        {
            // Code -1 means a non-digit was found and -3 means a bad length. The length message
            // matches the 10–11 character range checkSDT accepts.
            if(checkSDT(phoneNumber) == -1)
            {
                info = "Sai định dạng số điện thoại!";
            }
            else if(checkSDT(phoneNumber) == -3)
            {
                info = "Số điện thoại phải nhiều hơn 9 và ít hơn 12 ký tự";
            }
            else
            {
                mainGame.ui.onLogin(BaseInfo.gI().username, BaseInfo.gI().pass, (byte)1,phoneNumber);
            }
        }
        // info is non-empty only on a failed check, so a successful login request shows no
        // message.
        if(info.length()>0){
            mainGame.mainScreen.dialogThongBao.onShow(info);
        }
    }

    /**
     * Returns 1 only for 10 or 11 characters that are all ASCII digits. Length is checked first,
     * so "091234567" (9 characters) gives -3, "09123a5678" gives -1 and "0912345678" gives 1.
     */
    private int checkSDT(String sdt) {
        if (sdt.length() > 11 || sdt.length() < 10)
            return -3;
        for (int i = 0; i < sdt.length(); i++) {
            char c = sdt.charAt(i);
            // Only '0' to '9' pass, so a leading '+' or any space makes the number invalid.
            if ('0' <= c && c <= '9'){

            }else {
                return -1;
            }
        }
        return 1;
    }
}
