/*
 * OK button of the redeem result dialog: the detail activity closes only when the server status is
 * exactly "success", so after any other status the user stays on the reward.
 */
package app.rewards.detail;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zentalio.earthmiles.models.pojosforwebservice.RewardRedeemResponse;

class RedeemDialogCallback extends MaterialDialog.ButtonCallback {
    final RedeemResponseHandler handler;
    final RewardRedeemResponse response;

    RedeemDialogCallback(RedeemResponseHandler handler, RewardRedeemResponse response) {
        this.handler = handler;
        this.response = response;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        if (response.getStatus().equals("success")) {
            handler.host.activity.finish();
        }
    }
}
