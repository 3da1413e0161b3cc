/*
 * Binds the four TextViews of a subscription-plan view to typed fields. bind looks each one up
 * under the given root in a fixed order. The private constructor only ever receives a full set of
 * found views. The first lookup that fails ends the search and turns the id it was looking for
 * into an error.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.melnetec.todolistbase.R;

/**
 * Holds the views of the view_subscription_plan layout (a merge layout: the root is the
 * SubscriptionPlanView it was inflated into); bind fills every field or throws.
 */
public final class ViewSubscriptionPlanBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView costSubtitle;

  @NonNull
  public final TextView ribbon;

  @NonNull
  public final TextView title;

  private ViewSubscriptionPlanBinding(@NonNull View rootView, @NonNull TextView cost,
      @NonNull TextView costSubtitle, @NonNull TextView ribbon, @NonNull TextView title) {
    this.rootView = rootView;
    this.cost = cost;
    this.costSubtitle = costSubtitle;
    this.ribbon = ribbon;
    this.title = title;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubscriptionPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight past the return, with id still
    // holding the id that was not found. Only a complete set of views reaches the constructor.
    missingId: {
      id = R.id.cost;
      TextView cost = ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.costSubtitle;
      TextView costSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (costSubtitle == null) {
        break missingId;
      }

      id = R.id.ribbon;
      TextView ribbon = ViewBindings.findChildViewById(rootView, id);
      if (ribbon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewSubscriptionPlanBinding(rootView, cost, costSubtitle, ribbon, title);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
