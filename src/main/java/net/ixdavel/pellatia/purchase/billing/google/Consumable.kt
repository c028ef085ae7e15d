package net.ixdavel.pellatia.purchase.billing.google

/**
 * One in-app product as the shop lists it: the billing product id, the first word of its name as
 * title, the rest (or its description) as description, and its formatted price.
 */
data class Consumable(
    val id: String,
    val title: String,
    val description: String,
    val price: String
)
