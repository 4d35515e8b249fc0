/*
 * Declares an empty class that carries no fields or behavior.
 */
package com.prirara.ball.mnn

class ActionRequestBean
