/*
 * Shows a grid of keyboard theme thumbnails and saves the tapped one as the user's keyboard
 * choice. The choice goes into the private "myPrefs" preferences under two keys: "KeyboardType", a
 * theme name string, and "KeyboardNo", the grid index. The adapter reads the saved index into its
 * own pos field and draws a mark over that tile. A tap writes both keys, shows a confirmation
 * dialog and moves the mark. Pressing back closes the screen and then shows the ad in Splash.ad if
 * it has loaded.
 */
package com.ixlefen.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.esoftproduct.emojikeyboard.R;

public class Keyboard_Select extends Activity {
	/**
	 * Array order defines each grid position, and that index is what gets stored as "KeyboardNo".
	 * There are 18 entries, and onClick has one branch for each position from 0 to 17.
	 */
	private static final int[] ICONS = new int[] { R.drawable.kb1,
			R.drawable.kb2, R.drawable.kb3, R.drawable.kb4, R.drawable.kb5,
			R.drawable.kb6, R.drawable.kb7, R.drawable.kb8, R.drawable.kb9,
			R.drawable.kb10, R.drawable.kb11, R.drawable.kb12, R.drawable.kb13,
			R.drawable.kb14, R.drawable.kb15, R.drawable.kb16, R.drawable.kb17,
			R.drawable.kb18, };
	private GridView photoGrid;
	private ImageAdapter imageAdapter;
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	int pos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_theme);
		sharedPreferences = getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// The default of 0 picks the first theme when nothing has been saved yet.
		pos = sharedPreferences.getInt("KeyboardNo", 0);
		// The adapter is given the application context, which it uses both to inflate cells and to
		// open the same "myPrefs" file.
		imageAdapter = new ImageAdapter(getApplicationContext());

		photoGrid = findViewById(R.id.gridView1);
		photoGrid.setAdapter(imageAdapter);
	}

	public class ImageAdapter extends BaseAdapter {

		/**
		 * Starts at 0, so a first call to setItemHeight(0) returns early without refreshing the
		 * grid.
		 */
		private int mItemHeight = 0;
		private int mNumColumns = 0;
		private LayoutInflater mInflater;
		private LinearLayout.LayoutParams mImageViewLayoutParams;
		SharedPreferences sharedPreferences;
		SharedPreferences.Editor editor;

		public ImageAdapter(Context context) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			mImageViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			sharedPreferences = context.getSharedPreferences("myPrefs",
					Context.MODE_PRIVATE);
			editor = sharedPreferences.edit();
			this.context = context;
			// This assigns the adapter's own pos field, which hides the activity's pos inside this
			// class. getView compares each position against it to decide where the mark goes.
			pos = sharedPreferences.getInt("KeyboardNo", 0);

		}

		public int getCount() {
			return ICONS.length;
		}

		public void setNumColumns(int numColumns) {
			mNumColumns = numColumns;
		}

		public int getNumColumns() {
			return mNumColumns;
		}

		/**
		 * Returns early when the height is unchanged, which avoids a needless redraw. Otherwise it
		 * stores the height and calls notifyDataSetChanged to rebind every visible cell.
		 */
		public void setItemHeight(int height) {
			if (height == mItemHeight) {
				return;
			}
			mItemHeight = height;
			mImageViewLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			notifyDataSetChanged();
		}

		/**
		 * The position itself serves as both the item and its id.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		Context context;
		/**
		 * Index of the tile that currently shows the mark, updated on every tap.
		 */
		int pos;

		public View getView(final int position, View convertView,
				ViewGroup container) {
			// A cell is inflated only when the grid has no recycled view to reuse.
			if (convertView == null) {
				convertView = mInflater
						.inflate(R.layout.select_theme_items, null);
			}
			ImageView mImageView = convertView
					.findViewById(R.id.ImageView01);
			final ImageView mImageMark = convertView
					.findViewById(R.id.ivmark);
			mImageView.setImageResource(ICONS[position]);
			// A new listener is set on each bind, so a recycled cell always acts for the position
			// it now shows, not the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Each branch stores a theme name and its index, then commits. commit() writes
					// synchronously, so the choice is saved before the dialog appears. For
					// example, tapping the third tile (position 2) stores "BLACKFLAT" and 2.
					if (position == 0) {
						editor.putString("KeyboardType", "ROUND");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 1) {
						editor.putString("KeyboardType", "SQURE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 2) {
						editor.putString("KeyboardType", "BLACKFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 3) {
						editor.putString("KeyboardType", "DARKBLACK");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 4) {
						editor.putString("KeyboardType", "DARKBLUE");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 5) {
						editor.putString("KeyboardType", "PINKFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 6) {
						editor.putString("KeyboardType", "LIGHTBLUEFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 7) {
						editor.putString("KeyboardType", "GREENFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 8) {
						editor.putString("KeyboardType", "GRAYFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 9) {
						editor.putString("KeyboardType", "ORANGEFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 10) {
						editor.putString("KeyboardType", "STILETTOFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 11) {
						editor.putString("KeyboardType", "LILACFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 12) {
						editor.putString("KeyboardType", "DARKBLUEFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 13) {
						editor.putString("KeyboardType", "LOVENDARFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 14) {
						editor.putString("KeyboardType", "DARKESTBLUEFLAT");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 15) {
						editor.putString("KeyboardType", "LOTUS");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 16) {
						editor.putString("KeyboardType", "THEME17");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					} else if (position == 17) {
						editor.putString("KeyboardType", "THEME18");
						editor.putInt("KeyboardNo", position);
						editor.commit();
						showSelectedDialog();
					}

					// Moving pos and then calling notifyDataSetChanged rebinds the visible cells.
					// That hides the mark on the old tile and shows it on the new one.
					pos = position;
					notifyDataSetChanged();
				}
			});
			// Both branches are needed because a recycled cell may still have its mark VISIBLE
			// from the position it showed earlier.
			if (position == pos) {
				mImageMark.setVisibility(View.VISIBLE);
			} else {
				mImageMark.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

	/**
	 * The dialog is built on the activity, not the application context, so it has a window to
	 * attach to. Since it is not cancelable, only its button can dismiss it.
	 */
	private void showSelectedDialog() {
		final Dialog mDialogSelected = new Dialog(Keyboard_Select.this,
				R.style.FullHeightDialog);
		mDialogSelected.setContentView(R.layout.dialog_kb_selected);
		mDialogSelected.setCancelable(false);
		Button bmessageDialogNo = mDialogSelected
				.findViewById(R.id.bmessageDialogNo);
		bmessageDialogNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mDialogSelected.dismiss();

			}
		});
		mDialogSelected.show();
	}

	@Override
	public void onBackPressed() {
		finish();
		if (Splash.ad.isLoaded()) {
			Splash.ad.show();
		}
	}
}
