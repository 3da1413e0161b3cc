/*
 * A string-backed product type with value equality, offering one-time and subscription constants
 * through both static getters and the Companion. Because equality compares the string, new
 * ProductType("SUBSCRIPTION") equals getSubscription(), and other strings make further, distinct
 * types.
 */
package billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductType {
  /**
   * Companion accessors only forward to the static getters, so both routes return the same shared
   * constants.
   */
  public static final Companion Companion = new Companion(null);

  private static final ProductType ONE_TIME = new ProductType("ONE_TIME");
  private static final ProductType SUBSCRIPTION = new ProductType("SUBSCRIPTION");

  private final String value;

  /**
   * Any non-null string is accepted; null throws.
   */
  public ProductType(String value) {
    Intrinsics.checkNotNullParameter(value, "value");
    this.value = value;

  }

  public static final ProductType getOneTime() {
    return ONE_TIME;
  }
  public static final ProductType getSubscription() {
    return SUBSCRIPTION;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductType)) return false;

    ProductType that = (ProductType) o;

    if (!Intrinsics.areEqual(value, that.value)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return value.hashCode();
  }

  @Override
  public String toString() {
    return "ProductType(value=" + value + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    public final ProductType getOneTime() {
     return ProductType.getOneTime();
    }

    public final ProductType getSubscription() {
      return ProductType.getSubscription();
    }
  }
}
