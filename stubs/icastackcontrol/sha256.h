/*
 * Part of the stand-in for the remote-display stack's control library (libicastackcontrol.so),
 * used for running and testing the broker agent: SHA-256 of a validate ticket.
 */
#ifndef ICASTACKCONTROL_SHA256_H
#define ICASTACKCONTROL_SHA256_H

#include <stddef.h>

void sha256(const void *data, size_t len, unsigned char out[32]);

#endif
