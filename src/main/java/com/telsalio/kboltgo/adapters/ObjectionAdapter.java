/*
 * Lists objection rows, each with a selection checkbox, a file chooser button and a horizontally
 * scrolling body. Checking or unchecking a row updates that row's ObjectDataModel and a selection
 * list owned by the caller, then hands the selection to ObjectCheckViewModel. The choose-file
 * button reports the row's model and position to ObjectionDataTransfer. setBooleanState and
 * setButtonClick change adapter-wide state and then rebind every row so the change takes effect.
 */
package com.telsalio.kboltgo.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telsalio.kboltgo.R;
import com.telsalio.kboltgo.interfaces.ObjectionDataTransfer;
import com.telsalio.kboltgo.model.ObjectDataModel;
import com.telsalio.kboltgo.viewmodel.ObjectCheckViewModel;

import java.util.ArrayList;

/**
 * Objection recycler view adapter class..
 */
public class ObjectionAdapter extends RecyclerView.Adapter<ObjectionAdapter.ViewHolder> {

    private ObjectionDataTransfer mImageClickInf;
    private ObjectCheckViewModel mViewModel;
    /**
     * objectionDataList supplies the rows. objectionDataTransfer is the caller's selection list,
     * which this adapter adds to and removes from directly.
     */
    private ArrayList<ObjectDataModel> objectionDataList, objectionDataTransfer;
    boolean checkVisibility = true;
    /**
     * Only "Next" and "Prev", in any letter case, have an effect; see handleScroll.
     */
    String buttonState = "";

    public ObjectionAdapter(ObjectionDataTransfer mImageClickInf, ObjectCheckViewModel mViewModel,
                            ArrayList<ObjectDataModel> checkBoxObjectionList,
                            ArrayList<ObjectDataModel> objectionDataList) {
        this.mImageClickInf  = mImageClickInf;
        this.objectionDataList = objectionDataList;
        this.objectionDataTransfer = checkBoxObjectionList;
        this.mViewModel = mViewModel;
    }

    /**
     * Shows or hides the checkbox on all rows at once. The full rebind is needed because the value
     * is read only in onBindViewHolder.
     */
    public void setBooleanState(boolean state) {
        checkVisibility = state;
        notifyDataSetChanged();
    }

    public void setButtonClick(String str) {
        buttonState = str;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.objection_item_row, parent,
            false);
        return new ViewHolder(view);
    }

    private void handleScroll(ViewHolder viewHolder) {
        // Every bound row is scrolled fully right for "Next" or fully left for "Prev", and any
        // other value leaves the scroll where it is. The state persists, so rows bound later
        // during scrolling get the same jump.
        if (buttonState.equalsIgnoreCase("Next"))
            viewHolder.horizontalScroll.fullScroll(View.FOCUS_RIGHT);
        else if (buttonState.equalsIgnoreCase("Prev"))
            viewHolder.horizontalScroll.fullScroll(View.FOCUS_LEFT);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (checkVisibility)
            viewHolder.checkBoxIHNo.setVisibility(View.VISIBLE);
        else
            viewHolder.checkBoxIHNo.setVisibility(View.GONE);
        // A reused row takes this row's selection, not the one it last showed.
        viewHolder.checkBoxIHNo.setChecked(objectionDataList.get(position).isObjSelected());

        handleScroll(viewHolder);
    }

    @Override
    public int getItemCount() {
        return objectionDataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CheckBox checkBoxIHNo;
        TextView titleIHNo, titleBranch, titleTrType, titleBardCode, titleWFMObj, titleUpload;
        TextView noFileChosen;
        Button chooseFile;
        HorizontalScrollView horizontalScroll;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBoxIHNo = itemView.findViewById(R.id.cb_ihNo);
            titleIHNo = itemView.findViewById(R.id.title_ihNo);
            titleBranch = itemView.findViewById(R.id.title_branch);
            titleTrType = itemView.findViewById(R.id.title_trType);
            titleBardCode = itemView.findViewById(R.id.title_barCode);
            titleWFMObj = itemView.findViewById(R.id.title_wfmObj);
            titleUpload = itemView.findViewById(R.id.title_upload);
            horizontalScroll = itemView.findViewById(R.id.hsr_objection);
            chooseFile = itemView.findViewById(R.id.obj_Row_ChooseFile);

            checkBoxIHNo.setOnClickListener(this);
            chooseFile.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position comes from the current layout, so it matches the row the user actually
            // sees and clicks.
            int position = getLayoutPosition();
            // The row's own model is used, so the object removed is the one added earlier.
            ObjectDataModel checkObjectData = objectionDataList.get(position);
            switch (view.getId()) {
                case R.id.obj_Row_ChooseFile:
                    mImageClickInf.onImageClick(checkObjectData, position);
                    break;

                case R.id.cb_ihNo:
                    CheckBox cb = (CheckBox) view;
                    try {
                        // By the time onClick runs, the CheckBox has already toggled, so isChecked
                        // is the new state. Checking adds the model to the selection, and
                        // unchecking removes its first equal entry.
                        if (cb.isChecked()) {
                            cb.setChecked(true);
                            checkObjectData.setObjSelected(true);
                            objectionDataTransfer.add(checkObjectData);
                        } else if (!cb.isChecked()) {
                            cb.setChecked(false);
                            objectionDataTransfer.remove(checkObjectData);
                            checkObjectData.setObjSelected(false);
                        }

                        // selectData is called only while the selection is non-empty, so
                        // unchecking the last row does not send an empty list to the view model.
                        if (objectionDataTransfer != null && objectionDataTransfer.size() > 0) {
                            mViewModel.selectData(objectionDataTransfer);
                        }
                    } catch (NullPointerException e) {
                        // A NullPointerException anywhere in this block is printed, and the click
                        // is otherwise ignored.
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
