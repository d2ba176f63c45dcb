/*
 * Gathers the shared UI resources in one place: the stylesheet URL, the icon glyphs, the
 * application window icons, and the spacing, padding, width and style values for boxes and
 * instruments. The stylesheet URL is resolved when the class loads, so a missing "mars-dark.css"
 * throws NullPointerException during class initialization. The window icons are loaded lazily on
 * first request.
 */
package xyz.ralvalin.objectinstruments.resources;

import java.util.Arrays;
import java.util.Objects;

import javafx.geometry.Insets;
import javafx.scene.image.Image;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.paint.Color;

import org.kordamp.ikonli.Ikon;
import org.kordamp.ikonli.materialdesign2.MaterialDesignA;
import org.kordamp.ikonli.materialdesign2.MaterialDesignC;
import org.kordamp.ikonli.materialdesign2.MaterialDesignP;
import org.kordamp.ikonli.materialdesign2.MaterialDesignW;

public class Resources {


    // CSS:

    public static final String stylesheetURL =
            Objects.requireNonNull(Resources.class.getResource("mars-dark.css")).toExternalForm();



    // Icons:

    public static class Ikons {
        /**
         * Glyphs for the box controls.
         */
        public static final Ikon DETACH    = MaterialDesignP.PIPE_DISCONNECTED;
        public static final Ikon MOVE_DOWN = MaterialDesignA.ARROW_DOWN;
        public static final Ikon MOVE_UP   = MaterialDesignA.ARROW_UP;
        public static final Ikon CLOSE     = MaterialDesignW.WINDOW_CLOSE;

        /**
         * Glyphs for invoking, for the auto-invoke modes (off, on change, on update) and for the
         * results toggle.
         */
        public static final Ikon INVOKE = MaterialDesignC.CHEVRON_RIGHT;
        public static final Ikon AUTO_INVOKE_OFF          = MaterialDesignC.CHEVRON_RIGHT_BOX_OUTLINE;
        public static final Ikon AUTO_INVOKE_ON_CHANGE    = MaterialDesignC.CHEVRON_RIGHT_BOX;
        public static final Ikon AUTO_INVOKE_ON_UPDATE    = MaterialDesignC.CHEVRON_RIGHT_CIRCLE;
        public static final Ikon SHOW_RESULTS_OFF = MaterialDesignC.CUBE_OUTLINE;
        public static final Ikon SHOW_RESULTS_ON  = MaterialDesignC.CUBE;
    }

    /**
     * Cache that stays null until the first call to iconsApplication(). Later calls return the
     * same array.
     */
    private static Image[] iconsApplication = null;

    public static Image[] iconsApplication() {
        if (iconsApplication == null) {
            String iconName = "mars";
            // Builds one Image per size, in ascending order, from paths such as "icons/mars
            // 016.png" relative to this class's package. A missing file throws before the
            // assignment, so the cache stays null and the next call retries.
            iconsApplication = Arrays.stream(new String[]{"016", "024", "032", "048", "064", "128"})
                    .map(size ->
                            new Image(Objects.requireNonNull(Resources.class.getResourceAsStream(
                                    "icons/" + iconName + " " + size + ".png"))))
                    .toArray(Image[]::new);
        }
        return iconsApplication;
    }

    /**
     * Blank 16 by 16 image, for places where an Image is required but nothing should show.
     */
    public static final Image iconEmpty = new WritableImage(16, 16);



    // Colors:

    public static final String STYLE_HIGHLIGHTED = "-fx-background-color: hsba(145, 100.0%, 100%, 0.0625)";



    // More Styles:

    static public Border debugBorder(Color color) {
        // Null radii give square corners. The stroke is 1 wide on every side.
        return new Border(new BorderStroke(
                color, BorderStrokeStyle.SOLID, null, new BorderWidths(1)
        ));
    }
    /**
     * Built once and shared, so the red debug border is not recreated on each use.
     */
    public static final Border DEBUG_BORDER = debugBorder(Color.RED);



    // Panel node:

    public static final double PN_BOX_GAP = 7;



    // Box Bar:

    public static final String BX_BAR_STYLE = "-fx-background-color: hsba(0, 0%, 100%, 0.05);";



    // Box:

    public static final double BX_BAR_SPACING = 0;
    public static final double BX_INSTRUMENT_HOLDER_WIDTH_PREFFERED = 300;

    public static final String BX_STYLE = "-fx-background-color: hsba(0, 0%, 100%, 0.05);";
    public static final double BX_SPACING = 7;
    public static final Border BX_BORDER = Border.EMPTY;

    public static final String BX_CAPTION_INSTRUMENT_STYLE = "-fx-text-fill: hsba(0, 0%, 75%, 0.75);";
    public static final double BX_CAPTION_INDENT = 7;
    public static final double BX_CAPTION_SPACING = 7;
    public static final Insets BX_INSTRUMENT_HOLDER_PADDING = Insets.EMPTY;

    /**
     * Insets take top, right, bottom, left order, so this pads 7 on the left and right only.
     */
    public static final Insets BX_TEXT_INSTRUMENT_PADDING = new Insets(0, 7, 0, 7);

    // Instrument:

    public static final double CI_SPACING = 1;
    public static final double MI_BAR_SPACING = 0;
    /**
     * Horizontal indent applied to parameter rows under a method instrument.
     */
    public static final double MI_PARAM_INDENT = 17;
    public static final double MI_PARAMS_SPACING = 1;



    // Method Instrument:

    public static final double MI_NAMES_WIDTH = 160;
    /**
     * Fixed width for the factory column, next to the 160-wide names column.
     */
    public static final double MI_FACTORY_WIDTH = 120;


}
