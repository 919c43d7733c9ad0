/*
 * Supplies a grid of drawable images. The item count is the length of the resource-id array given
 * at construction, and each cell inflates the single-image layout and shows the drawable at its
 * position. Items carry no data object and no distinct id.
 */
package com.brarelia.call.full.screen.caller.id;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class CustomGrid extends BaseAdapter{
	
	Context mContext;
    int[] Imageid;

    public CustomGrid(Context applicationContext, int[] imageIds) {
        mContext=applicationContext;
        Imageid=imageIds;
    }

    public int getCount() {
        return Imageid.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View grid;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         
        // Reuses a recycled cell when the grid offers one, and otherwise inflates a new cell with
        // no parent. In both cases the image is set again, so a reused cell never keeps its old
        // picture.
        if (convertView == null) {
 
            grid = inflater.inflate(R.layout.grid_single, null);
 
        } else {
            grid = convertView;
        }

        ImageView imageView = (ImageView)grid.findViewById(R.id.grid_image);
        imageView.setImageResource(Imageid[position]);
        return grid;        
    }
}
