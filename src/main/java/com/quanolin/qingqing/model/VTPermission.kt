/*
 * Carries one permission request's title, description and refusal text, with the permission names
 * to request in ps.
 */
package com.quanolin.qingqing.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VTPermission(var title: String,
                        var desc: String,
                        var reject_desc: String,
                        var ps: Array<String>) : Serializable {
    /**
     * Arrays print as identity hashes by default, so contentToString lists each permission name.
     */
    override fun toString(): String {
        return "VTPermission(title=$title, desc=$desc, reject_desc=$reject_desc, ps=${ps.contentToString()})"
    }
}
