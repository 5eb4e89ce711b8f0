package dorvovia.app1111.InterViewCallback;

import com.lorderel.api.data.JobData.AutobiographyData;
import com.lorderel.function.connect.ResultHttpData;

/**
 * Hands back the result of saving or loading the autobiography.
 */
public interface AutobiographyListener {

    void autobiograplyCallback(ResultHttpData data, AutobiographyData autobiographyData);

}
