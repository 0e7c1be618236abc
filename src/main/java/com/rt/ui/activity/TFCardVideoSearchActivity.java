/*
 * Lists a camera's recorded video files for one day in a three-column grid, and lets the user
 * change the date and the file type, load further pages, and play or download a file. Each request
 * goes to a TFCardVideoPresenter, and results come back through the TFCardView callbacks.
 * getRecordFilesCallBack fills the adapter, getRecordFilesCount updates the count label, and the
 * download callbacks drive a progress dialog. The chosen date lives in mYear, mMonth and mDay,
 * which every fetch, reload and load-more call reads. The CameraBean from the starting Intent is
 * shared with the presenter and passed on to the playback screen.
 */
package com.rt.ui.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.rt.other.adapter.TFCardAdapter;
import com.rt.other.bean.CameraBean;
import com.rt.other.bean.RecordFileBean;
import com.rt.other.utils.SystemUtils;
import com.rt.presenter.TFCardVideoPresenter;
import com.rt.presenter.view.EndLessOnScrollListener;
import com.rt.presenter.view.TFCardView;
import com.oblanor.R;

import java.util.Calendar;

public class TFCardVideoSearchActivity extends BaseActivity implements TFCardView {

    ImageButton btnBack;
    TextView tvCameraPlace;
    RelativeLayout titleLayout;
    RecyclerView recycleView;
    RelativeLayout activityTfcard;
    ImageButton btnDate;
    TextView tvDate;
    TextView tvVideo;
    RadioButton rbAllFile;
    RadioButton rbNormalFile;
    RadioButton rbAlterFile;
    RadioButton rbScaleFile;
    RadioGroup radioGrop;

    TFCardAdapter adapter;
    TFCardVideoPresenter presenter;

    CameraBean cameraBean;
    ProgressDialog pDialog = null;

    boolean isChange = false;

    /**
     * currentCount is the running number of files reported across the first page and later pages,
     * and currentTotalCount is the largest total reported; together they form the count/total
     * label.
     */
    int currentCount = 0;
    int currentTotalCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tfcard);
        // Binding must follow setContentView, because the binder looks up each view in the layout
        // just set and fails on a missing one.
        ButterKnife.bind(this);

        presenter = new TFCardVideoPresenter(this);
        // The caller must supply the bean under the "CameraBean" extra, because the item click
        // handler and cameraOffLineCallBack read it.
        cameraBean = getIntent().getParcelableExtra("CameraBean");

        presenter.setBean(cameraBean);

        adapter = new TFCardAdapter(this);
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recycleView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);

        recycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TFCardAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecordFileBean mData) {
                // Any state other than 10 only shows the offline toast. cameraOffLineCallBack
                // updates this state on the shared bean.
                if(cameraBean.getOnLineState() != 10) { //10上线
                    Toast.makeText(getMyContext(), R.string.camera_off_line, Toast.LENGTH_SHORT).show();
                }else {
                    openOptionDialog(mData);//打开选择对话框
                }
            }
        });

        adapter.setmOnItemLongClickListener(new TFCardAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, RecordFileBean mData) {
            }
        });

        // The loading dialog stays up until getRecordFilesCallBack or onTimeOut closes it.
        showLoadDialog("");

        // 获取 Calendar 对象
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // 获取当前的年月日时分秒星期
        mYear = mCalendar.get(Calendar.YEAR);// 年
        // Calendar.MONTH is zero-based, so mMonth holds 0 to 11 and is passed to the presenter in
        // that form. Only the displayed text adds 1.
        mMonth = mCalendar.get(Calendar.MONTH);// 月
        mDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 日
        mWeekNum = mCalendar.get(Calendar.DAY_OF_WEEK);// 星期

        mHour = mCalendar.get(Calendar.HOUR_OF_DAY);// 时
        mMinute = mCalendar.get(Calendar.MINUTE);// 分
        mSecond = mCalendar.get(Calendar.SECOND);// 秒

        // The date fields must be set before this first fetch, because the scroll and radio
        // listeners reuse them.
        presenter.getRecordFilesByDate(mYear, mMonth, mDay);

        presenter.getRecCalendar(mMonth);

        // The display converts the zero-based month, so a month index of 2 is shown as 03.
        tvDate.setText(String.format("GMT %04d-%02d-%02d",
                mYear,mMonth+1,mDay));

        recycleView.addOnScrollListener(new EndLessOnScrollListener() {
            @Override
            public void onLoadNextPage(View view) {
                // More files are requested only while the adapter holds fewer items than the
                // presenter's total. For example, 30 shown of 45 loads more, while 45 of 45 does
                // nothing, which stops requests at the end of the list.
                if(adapter.getItemCount()<presenter.getFileTotalCount()){
                    Log.d("test","load More");
                    presenter.getMoreRecordFiles(mYear, mMonth, mDay);
                }
            }
        });

        radioGrop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                showLoadDialog("");

                // Each radio id maps to a numeric type code that is set on the presenter before
                // the current date's files are fetched again.
                if(checkedId == R.id.rb_allFile) {
                    presenter.setFileType(3);
                    presenter.getRecordFilesByDate(mYear, mMonth, mDay);
                }else if(checkedId == R.id.rb_alterFile) {
                    presenter.setFileType(2);
                    presenter.getRecordFilesByDate(mYear, mMonth, mDay);
                }else if(checkedId == R.id.rb_normalFile){
                    presenter.setFileType(1);
                    presenter.getRecordFilesByDate(mYear, mMonth, mDay);
                }else if(checkedId == R.id.rb_scaleFile) {
                    presenter.setFileType(8);
                    presenter.getRecordFilesByDate(mYear, mMonth, mDay);
                }
            }
        });
    }

    /**
     * Shows a modal choice for a tapped file: play starts TFCardVideoPlayActivity with the file
     * and camera beans as extras, download hands the file to the presenter, and cancel only
     * closes. Tapping outside does not dismiss it.
     */
    private void openOptionDialog(final RecordFileBean bean) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.select_mode_title)
                .setMessage(bean.getFileName())
                .setNeutralButton(R.string.cancle, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.play, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getMyContext(),TFCardVideoPlayActivity.class);
                        intent.putExtra("RecordFileBean",bean);
                        intent.putExtra("CameraBean",cameraBean);
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.download, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.startDownLoadFile(bean);
                    }
                }).show();

        dialog.setCanceledOnTouchOutside(false);
    }

    DatePickerDialog mDatePicker = null;
    int mYear;// 年
    int mMonth;// 月
    int mDay;// 日
    int mWeekNum;// 星期
    int mHour;// 时
    int mMinute;// 分
    int mSecond;
    /**
     * 弹出日期对话框
     */

    private void showDateDialog() {
        // 获取 Calendar 对象
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // 获取当前的年月日
        int currentYear = mCalendar.get(Calendar.YEAR);// 年
        int currentMonth = mCalendar.get(Calendar.MONTH);// 月
        int currentDay = mCalendar.get(Calendar.DAY_OF_MONTH);// 日

        // The picker opens on today's date, not on the last chosen one. The listener compares the
        // pick with the stored date, so choosing the same day again causes no refetch.
        mDatePicker = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear 0 - 11
                if (mYear != year || mMonth != monthOfYear || mDay != dayOfMonth) {

                    // The fields are stored before the fetch because load-more and type changes
                    // read them later.
                    mYear = year;
                    mMonth = monthOfYear;
                    mDay = dayOfMonth;
                    isChange = true;

                    tvDate.setText(String.format("GMT %04d-%02d-%02d",
                            mYear, (mMonth + 1), mDay));

                    presenter.getRecordFilesByDate(mYear, mMonth, mDay);
                }
            }
        }, currentYear, currentMonth, currentDay);
        mDatePicker.show();
    }

    /**
     * Builds a new horizontal dialog on each call and stores it in pDialog, which
     * downLoadPercentCallBack and cameraOffLineCallBack later update and dismiss. The bar runs
     * from 0 to 100 to match the percent values. Back and outside taps cannot close it, so the
     * Cancel button is the only way for the user to stop.
     */
    private void openDownloadProgressDialog(String title,String fileLength) {
        pDialog = new ProgressDialog(this);
        pDialog.setTitle(title+" "+getString(R.string.downloading));
        pDialog.setIndeterminate(false);
        //设置进度条风格，风格为水平进度条
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMessage(fileLength);
        // 设置ProgressDialog 进度条最大值
        pDialog.setMax(100);
        // 设置ProgressDialog 是否可以按退回按键取消
        pDialog.setCancelable(false);
        //不显示进度数值
        pDialog.setProgressNumberFormat(null);
        pDialog.setCanceledOnTouchOutside(false);

        // Cancel closes the dialog and tells the presenter to stop the transfer.
        pDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.stopDownLoadFile();
            }
        });

        pDialog.show();
    }


    /**
     * The binder's click listeners call this method. Back finishes the activity, date opens the
     * picker, and other ids do nothing.
     */
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_date:
               showDateDialog();
                break;
        }
    }

    @Override
    public void onTimeOut() {
        // A timeout only closes the loading dialog and shows no message.
        cloaseLoadDialog();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The presenter's start and stop are tied to the activity's visible lifetime.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on destroy keeps the presenter from calling back into a finished activity.
        presenter.dettach();
    }

    @Override
    public void getRecordFilesCallBack(Boolean isClear,RecordFileBean bean) {
        // The loading dialog closes on any callback. An isClear call empties the list and returns.
        // Otherwise a non-null bean is appended one at a time, and a null bean is reported as an
        // empty result by toast.
        cloaseLoadDialog();
        if(isClear){
            adapter.cleanItems();
            return;
        }

        if(bean!=null) {
            Log.d("test",bean.toString());
            adapter.addItem(bean);
        }else {
            Toast.makeText(this, R.string.file_empty, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getRecordFilesCount(int count,int totalCount,boolean isFirstCallBack,boolean isLoadMore) {
        // The first callback resets both counts, while a load-more adds its page size and can only
        // raise the total. For example, a first call with 20 of 50 followed by a load-more of 20
        // shows 40/50. A call that is neither only redraws the label with the stored values.
        if(isFirstCallBack){
            currentCount = count;
            currentTotalCount = totalCount;
            Log.d("test","---isFirstCallBack---"+currentCount);
        }else if(isLoadMore){
            currentCount += count;
            if(currentTotalCount<totalCount){
                currentTotalCount = totalCount;
            }
            Log.d("test","---isLoadMore---"+count);
        }

        Log.d("test","fileCoun=" +currentCount);
        tvVideo.setText(getResources().getString(R.string.file_count)+" " + currentCount + "/" + currentTotalCount);

    }

    @Override
    public void startDownLoadFileStateCallBack(String fileIndex,String fileName,boolean isSuccess,int fileLength) {
        // On success the file name and the size text from SystemUtils.getLengthBySize become the
        // dialog's title and message. An exception while building the dialog is printed, and no
        // dialog appears.
        if(isSuccess){
            try{
                openDownloadProgressDialog(fileName, getResources().getString(R.string.file_length)+ SystemUtils.getLengthBySize(fileLength));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            Toast.makeText(this, R.string.download_faile, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void downLoadPercentCallBack(double downloadPercent,boolean isFileSize) {
        if(pDialog!=null){
            // The percent is truncated to an int, so 99.8 shows as 99 on the 0 to 100 bar.
            pDialog.setProgress((int) downloadPercent);

            // isFileSize marks completion. The dismissal and success toast are posted with
            // runOnUiThread, so they run on the main thread whichever thread delivers the
            // callback.
            if (isFileSize) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        pDialog.dismiss();
                        Toast.makeText(getApplication(), R.string.download_success, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        }else {
            // Without a dialog the progress is only logged.
            Log.d("test","downLoadPercentCallBack pDialog = null");
        }
    }

    @Override
    public void getRecordCalendarCallBack(int[] array) {

    }

    @Override
    public void cameraOffLineCallBack(int state) {
        try {
            if (null != pDialog) {
                pDialog.dismiss();

            }
            // Records the new state on the shared bean so that later item taps show the offline
            // toast. The state is also returned to the caller as a RESULT_OK result under "state",
            // and the activity stays open.
            cameraBean.setOnLineState(state);
            Toast.makeText(this,R.string.camera_off_line,Toast.LENGTH_SHORT).show();
            cloaseLoadDialog();
            Intent intent = new Intent();
            intent.putExtra("state", state);
            setResult(RESULT_OK, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Context getMyContext() {
        // The activity itself serves as the context for toasts and intents built inside listeners.
        return this;
    }
}
