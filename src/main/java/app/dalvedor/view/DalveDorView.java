/*
 * Fills three text views from a message and passes clicks on the action view to a listener. bind
 * only stores the message's title, subtitle and click action; the views change only when
 * updateViews copies the stored values into them, so bind must come first.
 */
package app.dalvedor.view;

import android.view.View;
import android.widget.TextView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.models.lonelypagemessages.DalveDorMessage;

public class DalveDorView implements View.OnClickListener {

    private String title, subtitle, clickAction;
    private TextView titleView, textView, actionButton;
    private WakeUpListener listener;

    public DalveDorView(WakeUpListener listener, View view) {
        this.listener = listener;
        titleView = (TextView) view.findViewById(R.id.textViewSleepyBirdTitle);
        textView = (TextView) view.findViewById(R.id.textViewSleepyBirdText);
        actionButton = (TextView) view.findViewById(R.id.wakeup_action);
        actionButton.setOnClickListener(this);
    }

    public void bind(DalveDorMessage messages) {
        title = messages.getTitle();
        subtitle = messages.getSubtitle();
        clickAction = messages.getClickAction();
    }

    @Override
    public void onClick(View v) {
        // Each click is forwarded as is; the stored click action serves only as the button's
        // label.
        listener.onWakeUp();
    }

    public void updateViews() {
        titleView.setText(title);
        textView.setText(subtitle);
        actionButton.setText(clickAction);
    }

    public interface WakeUpListener{
        void onWakeUp();
    }
}
