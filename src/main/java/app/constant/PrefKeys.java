/*
 * Name of the preference file and the key for the bound device entry.
 */
package app.constant;

public interface PrefKeys {

    String configFileName   = "configure_file_name";
    String spBoundDevice    = "sp_bound_device";

}
