/*
 * Opens a column with padding 12 and spacing 6. It then adds three icon-and-text titles, all in
 * palette.textPrimary. The apps and companies lines are built by placing the given text into a
 * formatted string resource. The countries line is shown as passed in. The column closes after the
 * third title.
 */
package unnamed;

import com.draroza.R;

/** The privacy summary's text card: the apps, the companies and the destination countries, one line each. */
public final class SummaryTextContent implements ComposableFunction2 {
    public final String appsText;
    public final IconPalette palette;
    public final String companiesText;
    public final String countriesLine;

    public SummaryTextContent(String appsText, IconPalette palette, String companiesText, String countriesLine) {
        this.appsText = appsText;
        this.palette = palette;
        this.companiesText = companiesText;
        this.countriesLine = countriesLine;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ComposerContext composer = (ComposerContext) p1;
        ModifierChain padded = androidx.compose.foundation.layout.b.c(androidx.compose.foundation.layout.c.a, 12.0F);
        NodeUpdater.startLayout(composer, ColumnLayouts.columnMeasurePolicy(new SpacingArrangement(6.0F), AlignmentPresets.startHorizontal, composer, 6), padded);
        // formattedStringResource fills the summary_apps_line resource with appsText as its single
        // argument. The companies line below works the same way with companiesText.
        SpacerFunctions.renderSectionTitle(R.drawable.ic_apps_dark, StringResources.formattedStringResource(R.string.summary_apps_line, new Object[]{appsText}, composer), palette.textPrimary, composer, 0);
        SpacerFunctions.renderSectionTitle(R.drawable.ic_nodes_dark, StringResources.formattedStringResource(R.string.summary_companies_line, new Object[]{companiesText}, composer), palette.textPrimary, composer, 0);
        // countriesLine is not formatted, so the caller must supply the whole finished line.
        SpacerFunctions.renderSectionTitle(R.drawable.ic_countries_dark, countriesLine, palette.textPrimary, composer, 0);
        // Closes the column, so the three titles are its only children.
        composer.endGroup(true);
        return EmptyResult.INSTANCE;
    }
}
