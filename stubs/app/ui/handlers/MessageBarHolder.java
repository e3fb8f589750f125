// Stand-in (compile only) for appcompat's AlertController button holder read by ClickActionListener's library kind 0.
package app.ui.handlers;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class MessageBarHolder {
    public View button1;
    public View button2;
    public View button3;
    public Message button1Message;
    public Message button2Message;
    public Message button3Message;
    public Handler handler;
    public Object dialog;
}
