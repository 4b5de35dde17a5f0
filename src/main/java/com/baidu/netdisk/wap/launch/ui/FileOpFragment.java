package com.baidu.netdisk.wap.launch.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.R;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FileOpFragment.OnOperateInteractionListener} interface
 * to handle interaction events.
 * Use the {@link FileOpFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FileOpFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "FileOpFragment";

    public OnOperateInteractionListener mListener;
    public Button mDownloadButton;

    public FileOpFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment FileOpFragment.
     */
    public static FileOpFragment newInstance() {
        FileOpFragment fragment = new FileOpFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file_op, container, false);
        mDownloadButton = view.findViewById(R.id.self_file_download_button);
        mDownloadButton.setOnClickListener(this);
        return view;
    }

    /**
     * Does nothing before onCreateView has bound the button.
     */
    public void setButtonClickable(boolean enable) {
        if (mDownloadButton != null) {
            mDownloadButton.setEnabled(enable);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host activity is the listener. Attaching to any other activity throws and fails the
        // attach.
        if (context instanceof OnOperateInteractionListener) {
            mListener = (OnOperateInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() +
                    " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks after detaching never reach the old activity.
        mListener = null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.self_file_download_button) {
            // Covers clicks that arrive after onDetach has cleared the listener.
            if (mListener != null) {
                mListener.onDownload();
            }
        }
    }

    public interface OnOperateInteractionListener {
        /**
         * 点击下载
         */
        void onDownload();
    }
}
