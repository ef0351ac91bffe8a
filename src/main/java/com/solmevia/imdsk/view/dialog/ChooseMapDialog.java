/*
 * Shows a bottom-anchored, full-width list of map names and reports the tapped name to an optional
 * OnChooseMapOnItemClickListener. The dialog height is the list's own measured height. The adapter
 * rows and the tap handler both read mDataList, the caller's list, so positions in the two always
 * match.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class ChooseMapDialog extends BaseDialog{
	private static final String TAG = ChooseMapDialog.class.getSimpleName();

	/**
	 * Assigned only in getDialogHeight, so the constructor's setAdapter works only if that method
	 * ran during super(context).
	 */
	private ListView lv_map;

	private MapDateAdapter mAdapter;

	private List<String> mDataList;

	private OnChooseMapOnItemClickListener mOnChooseMapOnItemClickListener;

	public void setOnChooseMapOnItemClickListener(OnChooseMapOnItemClickListener onChooseMapOnItemClickListener) {
		mOnChooseMapOnItemClickListener = onChooseMapOnItemClickListener;
	}

	public ChooseMapDialog(Context context, List<String> objects) {
		super(context);
		mDataList = objects;
		mAdapter = new MapDateAdapter(context,mDataList);
		lv_map.setAdapter(mAdapter);
		lv_map.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without a listener the tap is ignored. This handler never dismisses the dialog.
				if(mOnChooseMapOnItemClickListener!=null){
					mOnChooseMapOnItemClickListener.onChooseMap(mDataList.get(position));
				}
			}
		});
	}

	/**
	 * 自定义地图匹配器
	 */
	private class MapDateAdapter extends ArrayAdapter<String>{

		private LayoutInflater mInflater ;

		public MapDateAdapter(@NonNull Context context, @NonNull List<String> objects) {
			// Resource 0 is passed because getView below inflates item_choose_map itself and never
			// uses the superclass layout.
			super(context, 0, objects);
			mInflater = LayoutInflater.from(context);
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;

			// Row views are recycled. A new row is inflated, and its TextView cached in the tag,
			// only when convertView is null; otherwise the cached holder is reused and only its
			// text is replaced.
			if(convertView==null){
				convertView = mInflater.inflate(R.layout.item_choose_map,parent,false);

				viewHolder = new ViewHolder();

				viewHolder.tv_map = convertView.findViewById(R.id.tv_choose_map_name);

				convertView.setTag(viewHolder);
			}else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.tv_map.setText(mDataList.get(position));

			return convertView;
		}

		@Override
		public int getCount() {
			// Reads mDataList, the same list handed to the superclass.
			return mDataList.size();
		}

		final class ViewHolder{
			public TextView tv_map;
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.dialog_choose_map;
	}

	@Override
	protected View getView() {
		return null;
	}

	@Override
	protected int getDialogWidth() {
		return DisplayUtil.getScreenWidth(mContext);
	}

	@Override
	protected int getDialogHeight() {
		lv_map = findViewById(R.id.lv_popup_choose_map);
		// Both specs are UNSPECIFIED with size 0, so the list measures to its natural height with
		// no parent limit, and that height becomes the dialog height.
		int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		lv_map.measure(w, h);
		return lv_map.getMeasuredHeight();
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected int getDistanceY() {
		return 0;
	}

	@Override
	protected int getDistanceX() {
		return 0;
	}

	/**
	 * 地图选择监听事件
	 */
	public interface OnChooseMapOnItemClickListener{

		void onChooseMap(String map);
	}
}
