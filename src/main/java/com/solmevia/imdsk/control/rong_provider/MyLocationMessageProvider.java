/*
 * Renders LocationMessage items as a card with a POI title, an optional address and a small AMap
 * 2D map with one marker on the point, and opens ChatLocationActivity when tapped. newView
 * inflates the layout, calls onCreate on the MapView once, and stores a ViewHolder as the view
 * tag. bindView reuses that holder to set margins and width, read the address from the JSON extra,
 * and redraw the map. Both the map container's listener and onItemClick launch the same activity,
 * with the LocationMessage under "chat_location".
 */
package com.solmevia.imdsk.control.rong_provider;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.message.MessageExtraLocationBean;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.activity.chat.ChatLocationActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.LocationMessageItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import pers.genda.util.DisplayUtil;

@ProviderTag(messageContent = LocationMessage.class, showReadState = true)
public class MyLocationMessageProvider extends LocationMessageItemProvider {
    private static final String TAG = "MyLocationMessageProvider";


    /**
     * 用于存放控件的类
     */
    private static class ViewHolder {

        private LinearLayout ll_base;

        private TextView tv_title;
        private TextView tv_address;

        private RelativeLayout rl_map_base;
        private MapView view_map;
    }


    /**
     * 创建消息显示View
     *
     * @param context
     * @param group
     * @return
     */
    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_location, null);

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.ll_base = view.findViewById(R.id.ll_item_message_location_base);
        viewHolder.tv_title = view.findViewById(R.id.tv_item_message_location_title);
        viewHolder.tv_address = view.findViewById(R.id.tv_item_message_location_address);
        viewHolder.rl_map_base = view.findViewById(R.id.rl_item_message_location_map_base);
        // 地图控件需要在创建时调用onCreate
        viewHolder.view_map = view.findViewById(R.id.view_map_item_message_location_map);
        // The context must be a BaseActivity, or this cast throws. Its saved instance state goes
        // to the MapView, and this happens once per created view, not once per bind.
        viewHolder.view_map.onCreate(((BaseActivity) context).mSavedInstanceState);
        view.setTag(viewHolder);
        return view;
    }


    /**
     * 绑定消息显示View
     *
     * @param v           messageViewHolder的View，由newView(Context,ViewGroup)方法创建的。
     * @param position
     * @param content
     * @param message
     */
    @Override
    public void bindView(View v, int position, LocationMessage content, UIMessage message) {
        ViewHolder viewHolder = (ViewHolder) v.getTag();


        // 获取扩展信息内容
        String extra = content.getExtra();


        // 修改位置
        // 通过LayoutParams控制位置,文字消息面偏移量与其他消息不一致
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewHolder.ll_base.getLayoutParams();
        // Sent cards have no left margin and 6 on the right; received cards are the reverse. Both
        // keep 16 above and below, reset on each bind because views are recycled.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            layoutParams.setMargins(0, (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16));
        } else {
            layoutParams.setMargins((int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_6), (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16), 0, (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_16));
        } //end if else
        // The card width is the screen width minus the margins_base_120 dimension. For example, a
        // 1080 px screen with that dimension at 360 px gives a 720 px card.
        layoutParams.width = DisplayUtil.getScreenWidth(v.getContext()) - (int) MyApp.getContext().getResources().getDimension(R.dimen.margins_base_120);
        viewHolder.ll_base.setLayoutParams(layoutParams);


        // 设置标题内容
        viewHolder.tv_title.setText(content.getPoi());

        // 设置地址信息
        // 如果没有地址信息 隐藏控件 显示地址信息
        try {
            // The address comes from the message's JSON extra rather than from LocationMessage
            // fields. If parsing or reading it throws, the catch hides the address line.
            MessageExtraLocationBean messageExtraLocationBean = JsonManager.jsonToBean(content.getExtra(), MessageExtraLocationBean.class);
            if (TextUtils.isEmpty(messageExtraLocationBean.getAddress())) {
                viewHolder.tv_address.setVisibility(View.GONE);
            } else {
                viewHolder.tv_address.setText(messageExtraLocationBean.getAddress());
                viewHolder.tv_address.setVisibility(View.VISIBLE);
            } //end if else
        } catch (Exception e) {
            e.printStackTrace();
            viewHolder.tv_address.setVisibility(View.GONE);
        } //end try catch


        // 设置地图信息
        AMap map = viewHolder.view_map.getMap();
        // 设置地图模式
        map.setMapType(1);
        // 禁用缩放按钮
        map.getUiSettings().setZoomControlsEnabled(false);
        // 禁用所有手势
        map.getUiSettings().setAllGesturesEnabled(false);
        // 设置地图标志位置
        map.getUiSettings().setLogoPosition(0);
        // 设置位置
        LatLng latLng = new LatLng(content.getLat(), content.getLng());
        // 添加mark
        map.clear();
        // The clear() just before removes any marker left from the message this recycled map
        // showed earlier, so only the current point is marked.
        map.addMarker(new MarkerOptions().position(latLng));
        // 设置中心点
        map.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        // Centre and zoom are applied on every bind, so a recycled map never keeps another item's
        // camera.
        map.moveCamera(CameraUpdateFactory.zoomTo(18));


        TextUtils.isEmpty(extra);


        // Tapping the map area opens the same screen as onItemClick, using the content bound here.
        // A new listener replaces the old one on each bind, so a recycled view opens the current
        // message.
        viewHolder.rl_map_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), ChatLocationActivity.class);
                intent.putExtra("chat_location", content);
                view.getContext().startActivity(intent);
            }
        });

    }


    @Override
    public void onItemClick(View view, int position, LocationMessage mapMessage, UIMessage uiMessage) {

        // Takes the content from uiMessage rather than the mapMessage argument. The cast assumes a
        // LocationMessage, the type this provider is registered for.
        LocationMessage locationMessage = (LocationMessage) uiMessage.getContent();
        Intent intent = new Intent(view.getContext(), ChatLocationActivity.class);
        intent.putExtra("chat_location", locationMessage);
        view.getContext().startActivity(intent);

    }

}
