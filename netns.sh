#!/bin/sh
# Runs a command in a new network namespace of its own: only loopback, with multicast on and the
# SSDP group routed to it, so that discovery stays on this machine.
set -e
if [ "$1" != "--inside" ]; then
    exec unshare -n "$0" --inside "$@"
fi
shift
ip link set lo up
ip link set lo multicast on
ip route add 239.0.0.0/8 dev lo
exec "$@"
