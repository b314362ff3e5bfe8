package com.zentalio.earthmiles.store;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.managers.BaseActivity;
import com.zentalio.earthmiles.managers.networking.EMRESTClientManager;
import com.zentalio.earthmiles.store.models.PostalAddress;
import com.zentalio.earthmiles.utils.AestheticAlertDialog;

/**
 * Takes a new delivery address: found by postcode or typed in by hand, then the receiver's full
 * name and phone number. The saved address goes back to the caller with RESULT_OK as "address",
 * "address_id" and, when given, "address_additional_information".
 */
public class ActivityAddressInput extends BaseActivity {

    /**
     * The address being built. A postcode lookup or a manual entry starts a new one.
     */
    PostalAddress postalAddress;

    EditText postcodeInput;
    View manualInputView;
    ListView addressList;
    /**
     * Shown when a postcode has no addresses.
     */
    LinearLayout addressListContainer;

    @Override
    public String getScreenName() {
        return "Address Input";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_input);
        setTitle("New address");

        postcodeInput = (EditText) findViewById(R.id.postcodeInput);
        manualInputView = findViewById(R.id.manualInputView);
        addressList = (ListView) findViewById(R.id.addressList);
        addressListContainer = (LinearLayout) findViewById(R.id.addressListContainer);

        findViewById(R.id.postcodeSearchButton).setOnClickListener(new PostcodeSearchClickListener(this));
        manualInputView.setOnClickListener(new ManualAddressClickListener(this));
    }

    /**
     * Asks for the receiver's full name once the address is known.
     */
    void onAddressEntered() {
        AestheticAlertDialog aad = new AestheticAlertDialog(this);
        aad.setTitle("Full Name");
        aad.setMessage("Who should we deliver to?");
        aad.setInputVisible(true);
        aad.setInputHint("e.g. Jane Doe");
        aad.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        aad.setPositiveText("CONTINUE");
        aad.setButtonCallback(new FullNameCallback(this, aad));
        aad.show();
    }

    /**
     * Asks for a phone number once the full name is accepted.
     */
    void onFullNameEntered() {
        AestheticAlertDialog aad = new AestheticAlertDialog(this);
        aad.setTitle("Phone Number");
        aad.setMessage("The courier may call this number about your delivery.");
        aad.setPositiveText("CONTINUE");
        aad.setButtonCallback(new PhoneValidationListener(this, aad));
        aad.show();
    }

    /**
     * Saves the finished address; SelectPostalAddressCallback closes the phone dialog and this
     * screen when the server accepts it.
     */
    void onPhoneNumberEntered(AestheticAlertDialog dialog) {
        showProgressIndicator();
        EMRESTClientManager.getApiService().selectAddressFromApi(postalAddress)
                .enqueue(new SelectPostalAddressCallback(this, dialog));
    }
}
