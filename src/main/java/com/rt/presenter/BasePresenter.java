/*
 * Base for presenters that hold a view and a one-shot timeout. setTimeOut posts a runnable to a
 * Handler bound to the looper of the thread that builds the presenter. When the runnable fires, it
 * shows a toast using the view's context and then calls the view's onTimeOut. dettach drops the
 * view and removes any pending timeout, so no timeout reaches a detached view.
 */
package com.rt.presenter;

import android.os.Handler;
import android.widget.Toast;

import com.rt.presenter.view.BaseView;
import com.oblanor.R;

public abstract   class  BasePresenter<T extends BaseView > {
    public   static  final  int  TIMEOUT =  12000 ;

    public  T mView ;

    public BasePresenter(T mView) {
        this .mView = mView;
    }


    public   void  dettach () {
         this .mView =  null ;

         cancleTimeout ();
    }

    public abstract   void  onStart ();

    public abstract   void  onStop ();

       public   boolean isStop;

    final  Handler handler =  new  Handler();

    final  TimeRunnable timeRunnable =  new  TimeRunnable();

    public   void  onTimeOut () {
        Toast.makeText(mView.getMyContext(), R.string.time_out, Toast.LENGTH_SHORT).show();

         mView .onTimeOut();
    }

    public   void  setTimeOut () {
        if (handler != null) {
            // Posting twice queues two timeouts; cancleTimeout removes every queued post of this
            // runnable.
            handler.postDelayed(timeRunnable, TIMEOUT);
        }
    }

    public   void  setTimeOut ( int  timeOut) {
        if (handler != null) {
            handler.postDelayed(timeRunnable, timeOut);
        }
    }

    public   void  cancleTimeout () {
        if (handler != null) {
            handler.removeCallbacks(timeRunnable);
        }
    }


    private   class  TimeRunnable  implements Runnable {
        @Override
        public   void run () {
            onTimeOut();
        }
    }
}
