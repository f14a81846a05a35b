/*
 * Runs one of a fixed set of actions on a BillingManager's billing client, chosen by the index
 * given at construction. Indexes 0, 3, 5 and 7 return a Boolean telling whether the client is
 * ready. Indexes 1, 4 and 6, and any other value outside 0 to 7, start a connection with the
 * manager as the listener. Index 2 connects only when the client is not ready, and otherwise asks
 * the manager to check subscription availability; every non-Boolean case returns Unit.
 */
package app.data.server;

import com.android.billingclient.api.BillingClient;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionLambda extends Lambda implements Function0 {
  public final BillingManager owner;
  public final int index;

  public ActionLambda(BillingManager owner, int index) {
    // Arity 0 matches Function0, which takes no arguments.
    super(0);
    this.index = index;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (index) {
      case 0:
        return Boolean.valueOf(owner.billingClient.isReady());
      case 1: {
        BillingManager manager = owner;
        BillingClient billingClient =
            manager.billingClient;
        billingClient.startConnection(manager);
        return Unit.INSTANCE;
      }
      case 2: {
        BillingManager manager = owner;
        BillingClient billingClient =
            manager.billingClient;
        // Availability is checked only on a ready client; a client that is not ready gets a
        // connection attempt instead, with the manager as listener.
        if (!billingClient.isReady()) {
          billingClient.startConnection(manager);
        }
        else {
          manager.checkSubscriptionAvailability();
        }
        return Unit.INSTANCE;
      }
      case 3:
        return Boolean.valueOf(owner.billingClient.isReady());
      case 4: {
        BillingManager manager = owner;
        BillingClient billingClient =
            manager.billingClient;
        billingClient.startConnection(manager);
        return Unit.INSTANCE;
      }
      case 5:
        return Boolean.valueOf(owner.billingClient.isReady());
      case 6: {
        BillingManager manager = owner;
        BillingClient billingClient =
            manager.billingClient;
        billingClient.startConnection(manager);
        return Unit.INSTANCE;
      }
      case 7:
        return Boolean.valueOf(owner.billingClient.isReady());
      default: {
        BillingManager manager = owner;
        BillingClient billingClient =
            manager.billingClient;
        billingClient.startConnection(manager);
        return Unit.INSTANCE;
      }
    }
  }
}
