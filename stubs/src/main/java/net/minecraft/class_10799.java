package net.minecraft;

/** Stand-in for the game's RenderPipelines: class_332 paints every texture the same way. */
public class class_10799 {

    /**
     * A plain string here, and class_332 ignores the pipeline argument.
     */
    public static final Object field_56883 = "gui_textured";
}
