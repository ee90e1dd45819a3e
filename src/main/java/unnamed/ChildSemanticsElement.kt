/*
 * Builds a jy1 node carrying caseId; update rewrites caseId into the existing node before calling
 * rc3.g(node).G().
 */
package unnamed

class ChildSemanticsElement(caseId: f21):
    az7<jy1>() {

    val caseId: f21 = caseId
    override fun create(): jy1 {
        val node = jy1()
        node.a = caseId
        return node
    }

    override fun update(node: jy1) {
        node.a = caseId
        rc3.g(node).G()
    }

    override fun inspectableProperties(info: vd6) {
        info.a = "childSemantics"
        info.c.b(caseId, "properties")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChildSemanticsElement) return false

        // Identity comparison: equal but distinct caseId objects make elements unequal, while
        // identical ones share a hashCode, so equals and hashCode agree.
        return caseId === other.caseId
    }

    override fun hashCode(): Int {
        return caseId.hashCode()
    }
}
