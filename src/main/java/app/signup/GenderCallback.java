package app.signup;

import com.zentalio.earthmiles.models.pojosforwebservice.GenderAPIResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the gender the server suggests for the typed name in the form; a failure keeps the old one.
 */
class GenderCallback implements Callback<GenderAPIResponse> {
    final SignUpFragment fragment;

    GenderCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<GenderAPIResponse> call, Response<GenderAPIResponse> response) {
        if (response.isSuccessful()) {
            fragment.gender = response.body().getGender();
        }
    }

    @Override
    public void onFailure(Call<GenderAPIResponse> call, Throwable t) {
    }
}
