/*
 * Binds one greeting template row: sets its text and shows the check icon when the template's
 * obj_id equals the current key, which the owning adapter changes through setKey.
 */
package com.solmevia.imdsk.adapter.setting;

import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.ItemViewDelegate;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.me.ChatHelloItemBean;
import com.solmevia.imdsk.view.custom.EmojiTextView;

public class ItemChatHelloChoose implements ItemViewDelegate<ChatHelloItemBean> {

    private static final String TAG = "ItemChatHelloChoose";

    /**
     * Key of the selected template; the constructor always overwrites the -1 default.
     */
    private int mKey = -1;

    public ItemChatHelloChoose(int obj_id) {
        this.mKey = obj_id;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_template_single_choose;
    }

    @Override
    public boolean isForViewType(ChatHelloItemBean item, int position) {
        return true;
    }

    @Override
    public void convert(ViewHolder holder, ChatHelloItemBean chooseBean, int position) {
        EmojiTextView tv_content = (EmojiTextView) holder.getView(R.id.tv_item_template_single_choose_content);
        ImageView iv_right = (ImageView) holder.getView(R.id.iv_item_template_single_choose_right);
        tv_content.setText(chooseBean.getContent());
        // A key of 0 skips the icon update, so the icon keeps whatever visibility the recycled row
        // had. With key 5, only a row whose obj_id is 5 shows it and all others hide it.
        if (mKey != 0){
            if (mKey == chooseBean.getObj_id()){
                iv_right.setVisibility(View.VISIBLE);
            }else {
                iv_right.setVisibility(View.GONE);
            }
        }
    }

    public void setKey(int obj_id){
        this.mKey = obj_id;
    }


}
