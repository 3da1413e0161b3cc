/*
 * An immutable pair of product id and product type with value equality, so two items built from
 * the same id and type are interchangeable in sets and maps. The companion object has no members.
 */
package billing;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductItem {
  public static final Companion COMPANION = new Companion(null);

  private final String productId;
  private final ProductType productType;


  /**
   * Both arguments are required; a null argument throws before any field is set.
   */
  public ProductItem(String productId, ProductType productType) {
    Intrinsics.checkNotNullParameter(productId, "productId");
    Intrinsics.checkNotNullParameter(productType, "productType");
    this.productId = productId;
    this.productType = productType;
  }

  public final String getProductId() {
    return productId;
  }

  public final ProductType getProductType() {
    return productType;
  }

  /**
   * Two items are equal only when both the id and the type match; the same id with a different
   * type counts as a different item.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof ProductItem)) return false;

    ProductItem that = (ProductItem) o;

    if (!Intrinsics.areEqual(productId, that.productId)) return false;
    if (!Intrinsics.areEqual(productType, that.productType)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Combines the two field hashes as 31 * id + type, so the hash agrees with equals.
    int result = productId.hashCode();
    result = 31 * result + productType.hashCode();
    return result;
  }

  @Override
  public String toString() {
    return "Product(productId=" + productId + ", productType=" + productType + ")";
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
