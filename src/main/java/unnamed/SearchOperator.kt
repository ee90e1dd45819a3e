package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defines the condition operators to define the logical comparison between two operands.
 * For eg, > operator compares two operands
 */
@Serializable
@SerialName("com.moengage.condition.evaluator.internal.model.SupportedOperator")
internal enum class SearchOperator {

    /**
     * Operator defining the is match
     */
    @SerialName("is")
    EQUAL_TO,

    /**
     * Operator for defining the less than condition
     */
    @SerialName("lessThan")
    LESS_THAN,

    /**
     * Operator for defining the greater than condition
     */
    @SerialName("greaterThan")
    GREATER_THAN,

    /**
     * Operator for defining if the value is between the given range
     */
    @SerialName("between")
    BETWEEN,

    /**
     * Operator for defining criteria within a set for comparison
     */
    @SerialName("in")
    IN,

    /**
     * Operator for checking if the matching attribute exists
     * For eg - key exists.
     */
    @SerialName("exists")
    EXISTS,

    /**
     * Operator for defining the contains condition between two string values
     */
    @SerialName("contains")
    CONTAINS,

    /**
     *  Operator for defining the contains in condition
     */
    @SerialName("containsInTheFollowing")
    CONTAINS_IN_THE_FOLLOWING,

    /**
     *  Operator for defining the starts with condition
     */
    @SerialName("startsWith")
    STARTS_WITH,


    /**
     *  Operator for defining the starts with in the following condition
     */
    @SerialName("startsWithInTheFollowing")
    STARTS_WITH_IN_THE_FOLLOWING,

    /**
     * Operator for defining the ends with condition
     */
    @SerialName("endsWith")
    ENDS_WITH,

    /**
     * Operator for defining the ends with in the following condition
     */
    @SerialName("endsWithInTheFollowing")
    ENDS_WITH_IN_THE_FOLLOWING,

    /**
     * Operator for defining the in the last condition
     */
    @SerialName("inTheLast")
    IN_THE_LAST,

    /**
     * Operator for defining the in the next condition
     */
    @SerialName("inTheNext")
    IN_THE_NEXT,

    /**
     * Operator for defining the after condition
     */
    @SerialName("after")
    AFTER,

    /**
     * Operator for defining the before condition
     */
    @SerialName("before")
    BEFORE,

    /**
     * Operator for defining the on condition
     */
    @SerialName("on")
    ON,

    /**
     * Operator for defining the today condition
     */
    @SerialName("today")
    TODAY,

    /**
     * Operator for defining the empty condition
     */
    @SerialName("empty")
    EMPTY
}
