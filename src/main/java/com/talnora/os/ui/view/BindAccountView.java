/*
 * Builds the bind-account layout: a four-field input block, then three bind buttons, both added to
 * the base class's mContainerLayout. Sizes come from the inherited mHeight, marginSize, index and
 * isPortrait, so portrait stacks the buttons vertically and landscape sets them side by side.
 * Getters expose the input block and the buttons so a caller can read values and attach listeners.
 */
package com.talnora.os.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.talnora.os.constant.Constant;
import com.talnora.os.ui.view.base.BaseButtonView;
import com.talnora.os.ui.view.base.BaseFrameLayout;
import com.talnora.os.ui.view.base.BaseInputView;
import com.talnora.os.ui.view.base.BaseTitleView;

public class BindAccountView extends BaseFrameLayout {
    private BaseInputView mInputLayoutView;
    private BaseButtonView mBindFacebookBtn;
    private BaseButtonView mBindVKBtn;
    private BaseButtonView mBindMacBtn;
    public BindAccountView(Context context) {
        super(context);
        init();
    }
    public BindAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    /**
     * Order matters: initButtonViews must run before the buttons go into bottomLayout, or addView
     * would receive null.
     */
    private void init(){
        mInputLayoutView=getInputLayout();
        // Row height is an index-chosen fraction of mHeight in portrait and mHeight / 9 in
        // landscape, times four rows; a landscape mHeight of 900 gives 100 per row and a block of
        // 400.
        int height = (int)(mHeight * Constant.ViewSize.INPUT_ITEM_HEIGHT[index]);
        if(!isPortrait){
            height = mHeight / 9;
        }
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                ,height*mInputLayoutView.inputNums());
        if(isPortrait){
            params.topMargin = marginSize * 3;
        }else{
            params.topMargin = marginSize * 2;
        }
        mContainerLayout.addView(mInputLayoutView,params);
        initButtonViews();
        LinearLayout bottomLayout = new LinearLayout(mContext);
        height = (int)(mHeight * Constant.ViewSize.THIRD_LOGIN_BUTTON_HEIGHT[index]);
        // Each button gets weight 1 and the same params, so the three share space equally; gaps
        // are marginSize / 8 vertically in portrait and marginSize / 10 horizontally in landscape,
        // e.g. 5 and 4 for a marginSize of 40.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height,1);
        if(isPortrait){
            bottomLayout.setOrientation(LinearLayout.VERTICAL);
            mParams.setMargins(0, marginSize / 8, 0, marginSize / 8);
        }else{
            bottomLayout.setOrientation(LinearLayout.HORIZONTAL);
            mParams.setMargins(marginSize / 10, 0, marginSize / 10, 0);
        }
        // Buttons are added in the order Facebook, VK, MAC, the reverse of their creation order.
        bottomLayout.addView(mBindFacebookBtn, mParams);
        bottomLayout.addView(mBindVKBtn, mParams);
        bottomLayout.addView(mBindMacBtn, mParams);
        // This local params shadows the field, which keeps the input block's params.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, marginSize, 0, 0);
        mContainerLayout.addView(bottomLayout,params);
    }
    @Override
    protected void setContainerMarginParam() {
        // Base setup runs first, then the margins on params are overridden; portrait with mHeight
        // 1200 gives a top margin of 60 and a bottom margin of 100, while landscape sets only the
        // bottom, e.g. 50 for 900.
        super.setContainerMarginParam();
        if(isPortrait){
            params.topMargin = mHeight / 20;
            params.bottomMargin = mHeight / 12;
        }else{
            params.bottomMargin = mHeight / 18;
        }
    }
    
    /**
     * All three buttons share one selector background and differ only in their content name key.
     */
    private void initButtonViews(){
        mBindMacBtn = new BaseButtonView(mContext);
        mBindMacBtn.setContentName("button_bind_mac_btn");
        mBindMacBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
        mBindMacBtn.invalidateView();
        mBindVKBtn = new BaseButtonView(mContext);
        mBindVKBtn.setContentName("button_bind_vk_btn");
        mBindVKBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
        mBindVKBtn.invalidateView();
        mBindFacebookBtn = new BaseButtonView(mContext);
        mBindFacebookBtn.setContentName("button_bind_fb_btn");
        mBindFacebookBtn.setBackgroundResource(createDrawable(Constant.ViewSelecter.EFUN_COMMON_BTN_SELECTER));
        mBindFacebookBtn.invalidateView();
    }

    private BaseInputView getInputLayout(){
        return new BaseInputView(mContext) {
            @Override
            public int[] setInputImeOptions() {
                // The first three fields use NEXT and the last, email, uses DONE.
                return new int[]{EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_NEXT,
                        EditorInfo.IME_ACTION_DONE};
            }
            @Override
            public String[] setInputHints() {
                return new String[]{"hint_account",
                        "hint_password",
                        "hint_confirn_password",
                        "hint_email_address"};
            }
            @Override
            public boolean[] passwordTypes() {
                // Array slots default to false, so only fields 1 and 2, the password and its
                // confirmation, are masked.
                boolean[] isPassword = new boolean[4];
                isPassword[1] = true;
                isPassword[2] = true;
                return isPassword;
            }
            @Override
            public int inputNums() {
                return 4;
            }
            @Override
            public String inputBackground() {
                return "efun_input_4_bg";
            }
        };
    }

    @Override
    public BaseTitleView getTitleView() {
        return new BaseTitleView(mContext) {
            int width = 0;
            int height = 0;

            @Override
            public String titleName() {
                return "title_bind_account";
            }
            @Override
            public int[] getBackSize() {
                // The back icon is square, with its side set to mHeight times the index-chosen
                // fraction; no settings button is shown.
                height = (int)(mHeight*Constant.ViewSize.TITLE_BACK_HEIGHT[index]);
                width = height;
                return new int[]{width,height};
            }
            @Override
            public boolean hasSetButton() {
                return false;
            }
        };
    }
    
    public BaseInputView getInputLayoutView() {
        return mInputLayoutView;
    }
    public BaseInputView getmInputLayoutView() {
        return mInputLayoutView;
    }

    public BaseButtonView getBindFacebookBtn() {
        return mBindFacebookBtn;
    }
    public BaseButtonView getBindVKBtn() {
        return mBindVKBtn;
    }
    public BaseButtonView getBindMacBtn() {
        return mBindMacBtn;
    }
}
