package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobPost.BaseOptionType;

/**
 * Hands back the chosen country.
 */
public interface OnChooseNationCallBack {

    void countryChooseCallBack(BaseOptionType data);

}
