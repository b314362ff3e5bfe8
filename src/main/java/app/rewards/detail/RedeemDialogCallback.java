package app.rewards.detail;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;

class RedeemDialogCallback extends MaterialDialog.ButtonCallback {
    final RedeemResponseHandler host;
    final RewardRedeemResponse response;

    RedeemDialogCallback(RedeemResponseHandler host, RewardRedeemResponse response) {
        this.host = host;
        this.response = response;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // Leaves the detail screen only after the status "success". For any other status, the
        // screen stays open.
        if (response.getStatus().equals("success")) {
            host.host.activity.finish();
        }
    }
}
