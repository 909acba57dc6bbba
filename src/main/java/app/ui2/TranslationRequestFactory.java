/*
 * Creates a ViewTranslationRequest.Builder for the virtual view given by an AutofillId and a
 * virtual id, passing both straight to the constructor.
 */
package app.ui2;

import android.view.autofill.AutofillId;
import android.view.translation.ViewTranslationRequest;

import androidx.annotation.NonNull;

public abstract class TranslationRequestFactory {
    @NonNull
    public static ViewTranslationRequest.Builder createBuilder(@NonNull AutofillId autofillId, long autofillVirtualId) {
        return new ViewTranslationRequest.Builder(autofillId, autofillVirtualId);
    }
}
