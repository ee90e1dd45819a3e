/*
 * Carries the deposit ids, source, ownership and declaration details for a travel-rule deposit
 * verification, with optional sender fields.
 */
package com.taldaria.wazirx.models

class VerifyTravelRuleDepositRequest(val depositIds: List<Long>, val sourceType: String, val sourceName: String, val ownershipType: String, val senderType: String? = null, val senderDetails: TravelRuleSenderDetailsInput? = null, val declarationVersion: String)
