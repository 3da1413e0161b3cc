package todolist;

/**
 * Styleables of the older premium views, handed on from aapt's R.
 */
public final class Styleables {

    public static final int[] PremiumFeatureInfoView = com.melnetec.todolistbase.R.styleable.PremiumFeatureInfoView;
    public static final int PremiumFeatureInfoView_featureTitle = com.melnetec.todolistbase.R.styleable.PremiumFeatureInfoView_featureTitle;
    public static final int PremiumFeatureInfoView_featureDescription = com.melnetec.todolistbase.R.styleable.PremiumFeatureInfoView_featureDescription;
    public static final int PremiumFeatureInfoView_featureIcon = com.melnetec.todolistbase.R.styleable.PremiumFeatureInfoView_featureIcon;
    public static final int PremiumFeatureInfoView_featureIconPadding = com.melnetec.todolistbase.R.styleable.PremiumFeatureInfoView_featureIconPadding;

    private Styleables() {
    }
}
