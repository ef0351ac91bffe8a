/*
 * Renders UnclekonEmoticonMessage items in the chat list as one emoticon image inside a bubble
 * container. newView inflates the layout and keeps the two child views in a ViewHolder set as the
 * view tag. bindView reads that tag back, so it must only be given views made by newView. bindView
 * mirrors the side margins by message direction, then picks the image source: a bundled resource
 * for package id "1", otherwise a local file when one is found, with the emoticon URL as the
 * fallback. getContentSummary gives the bracketed preview text.
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.rong_message.UnclekonEmoticonMessage;
import com.solmevia.imdsk.util.emoji.EmoticonUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

import pers.genda.util.CLog;

@ProviderTag(messageContent = UnclekonEmoticonMessage.class, showReadState = true)
public class MyEmoticonMessageProvider extends IContainerItemProvider.MessageProvider<UnclekonEmoticonMessage> {
    /**
     * Context from the constructor; every Glide load in bindView uses it instead of the bound
     * view's context.
     */
    private Context mContext;

    private static final String TAG = "MyEmoticonMessageProvider";

    private static class ViewHolder {
        private ImageView iv_emoticon;
        private LinearLayout ll_base;
    } //end ViewHolder


    public MyEmoticonMessageProvider(Context mContext) {
        this.mContext = mContext;
    } //end MyEmoticonMessageProvider()



    /**
     * 创建消息显示View
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_emoticon, null);

        ViewHolder holder = new ViewHolder();
        holder.ll_base = view.findViewById(R.id.ll_item_message_emoticon_base);
        holder.iv_emoticon = view.findViewById(R.id.iv_item_message_emoticon);
        view.setTag(holder);
        return view;
    }

    /**
     * 绑定消息显示View
     *
     * @param view        messageViewHolder的View，由newView(Context,ViewGroup)方法创建的。
     * @param position
     * @param content
     * @param uiMessage
     */
    @Override
    public void bindView(View view, int position, UnclekonEmoticonMessage content, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();

        String localPath;

        CLog.d(TAG, "...  [][][][][][][][]][]][] " + content.getExtra() );

        // 获取扩展信息内容
        String extra = content.getExtra();


        // 修改位置
        // 通过LayoutParams控制位置,文字消息面偏移量与其他消息不一致
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.ll_base.getLayoutParams();
        // The cast above requires ll_base's parent in item_message_emoticon to be a FrameLayout.
        // Sent items get the 40 margin on the left and 6 on the right, which pushes the emoticon
        // right; received items swap them. Margins are set on every bind because a recycled view
        // may still carry the other direction's values.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND ) {
            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40), 0, (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), 0);
        } else {
            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), 0, (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_40), 0);
        } //end if else
        holder.ll_base.setLayoutParams(layoutParams);

        // TextUtils.equals is null-safe, so a null package id simply takes the else branch.
        // Package "1" maps the emoticon id straight to a resource through EmoticonUtil, with no
        // file or network lookup.
        if (TextUtils.equals(content.getPackageId(), "1")) {

            GlideApp.with(mContext).load(EmoticonUtil.getInstance().getEmoticonRes(content.getEmoticonId())).into(holder.iv_emoticon);

        } else {

            try {

                // The local path is looked up from the URL, package id and content text. An empty
                // or null result means no local file, and the remote URL is loaded instead.
                localPath = EmoticonUtil.getEmoticonFilePath(mContext, content.getEmoticonUrl(), content.getPackageId(), content.getContent());

                // 有本地文件路径时加载本地文件
                if ( !TextUtils.isEmpty(localPath) ){

                    CLog.d(TAG, "...   显示表情  加载本地文件");
                    GlideApp.with(mContext).load(localPath).into(holder.iv_emoticon);
                }else {

                    // 加载网络图片
                    GlideApp.with(mContext).load(content.getEmoticonUrl()).into(holder.iv_emoticon);
                } //end if else



            } catch (Exception e) {
                // Any exception from the lookup or the local load still falls back to the remote
                // URL, so the image view always gets a request.
                e.printStackTrace();
                GlideApp.with(mContext).load(content.getEmoticonUrl()).into(holder.iv_emoticon);
            } //end try catch
        } //end if else

    } //end bindView()





    /**
     * 得到消息缩略态
     *
     * @param unclekonEmoticonMessage
     * @return
     */
    @Override
    public Spannable getContentSummary(UnclekonEmoticonMessage unclekonEmoticonMessage) {
        // The preview wraps the content text in brackets: content "smile" gives "[smile]", and a
        // null content gives "[null]" through string concatenation.
        return new SpannableString( "[" + unclekonEmoticonMessage.getContent() + "]" );
    }





    /**
     * 点击事件
     *
     * @param view        被点击的消息布局view
     * @param position    点击位置
     * @param content
     * @param uiMessage
     */
    @Override
    public void onItemClick(View view, int position, UnclekonEmoticonMessage content, UIMessage uiMessage) {

    }

} //end MyEmoticonMessageProvider
