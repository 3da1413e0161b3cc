/*
 * Static aliases for view ids from the app's generated R class: twenty-six itemId fields and
 * twenty sharedId fields, each copying one R.id constant when the class is loaded. The aliases
 * give callers short names for the long generated id names.
 */
package app.resource;

import com.melnetec.todolistbase.R;

public abstract class ViewResourceIds {

    /**
     * Each itemId letter maps to the R.id entry ending in the same letter; for example, itemIdC
     * holds R.id.app_res3_ui_item_id_c. The fields are public and not final, so any code can
     * reassign one, and every reader of this class then sees the new value rather than the R
     * constant.
     */
    public static int itemIdA = R.id.app_res3_ui_item_id_a;
    public static int itemIdB = R.id.app_res3_ui_item_id_b;
    public static int itemIdC = R.id.app_res3_ui_item_id_c;
    public static int itemIdD = R.id.app_res3_ui_item_id_d;
    public static int itemIdE = R.id.app_res3_ui_item_id_e;
    public static int itemIdF = R.id.app_res3_ui_item_id_f;
    public static int itemIdG = R.id.app_res3_ui_item_id_g;
    public static int itemIdH = R.id.app_res3_ui_item_id_h;
    public static int itemIdI = R.id.app_res3_ui_item_id_i;
    public static int itemIdJ = R.id.app_res3_ui_item_id_j;
    public static int itemIdK = R.id.app_res3_ui_item_id_k;
    public static int itemIdL = R.id.app_res3_ui_item_id_l;
    public static int itemIdM = R.id.app_res3_ui_item_id_m;
    public static int itemIdN = R.id.app_res3_ui_item_id_n;
    public static int itemIdO = R.id.app_res3_ui_item_id_o;
    public static int itemIdP = R.id.app_res3_ui_item_id_p;
    public static int itemIdQ = R.id.app_res3_ui_item_id_q;
    public static int itemIdR = R.id.app_res3_ui_item_id_r;
    public static int itemIdS = R.id.app_res3_ui_item_id_s;
    public static int itemIdT = R.id.app_res3_ui_item_id_t;
    public static int itemIdU = R.id.app_res3_ui_item_id_u;
    public static int itemIdV = R.id.app_res3_ui_item_id_v;
    public static int itemIdW = R.id.app_res3_ui_item_id_w;
    public static int itemIdX = R.id.app_res3_ui_item_id_x;
    public static int itemIdY = R.id.app_res3_ui_item_id_y;
    /**
     * The itemId group runs from A to Z, all twenty-six letters.
     */
    public static int itemIdZ = R.id.app_res3_ui_item_id_z;

    /**
     * The sharedId group follows the same pattern over the shared_ids entries, each field matching
     * the R.id entry with the same trailing letter.
     */
    public static int sharedIdA = R.id.app_res3_ui_shared_ids_a;

    public static int sharedIdB = R.id.app_res3_ui_shared_ids_b;
    public static int sharedIdC = R.id.app_res3_ui_shared_ids_c;
    public static int sharedIdD = R.id.app_res3_ui_shared_ids_d;
    public static int sharedIdE = R.id.app_res3_ui_shared_ids_e;
    public static int sharedIdF = R.id.app_res3_ui_shared_ids_f;
    public static int sharedIdG = R.id.app_res3_ui_shared_ids_g;
    public static int sharedIdH = R.id.app_res3_ui_shared_ids_h;
    public static int sharedIdI = R.id.app_res3_ui_shared_ids_i;
    public static int sharedIdJ = R.id.app_res3_ui_shared_ids_j;
    public static int sharedIdK = R.id.app_res3_ui_shared_ids_k;
    public static int sharedIdL = R.id.app_res3_ui_shared_ids_l;
    public static int sharedIdM = R.id.app_res3_ui_shared_ids_m;
    public static int sharedIdN = R.id.app_res3_ui_shared_ids_n;
    public static int sharedIdO = R.id.app_res3_ui_shared_ids_o;
    public static int sharedIdP = R.id.app_res3_ui_shared_ids_p;
    public static int sharedIdQ = R.id.app_res3_ui_shared_ids_q;
    public static int sharedIdR = R.id.app_res3_ui_shared_ids_r;
    public static int sharedIdS = R.id.app_res3_ui_shared_ids_s;
    /**
     * The sharedId names stop at T, so this group has twenty fields, A through T.
     */
    public static int sharedIdT = R.id.app_res3_ui_shared_ids_t;

}
