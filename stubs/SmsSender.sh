#!/bin/bash
# Stand-in for the outside SMS script /home/tools/message/sms/SmsSender.sh:
# it delivers nothing, only prints what it was given (mobile, content).
if [ -z "$1" ]; then
    echo "SmsSender.sh: no mobile number given" >&2
    exit 1
fi
printf 'sms to [%s] content [%s]\n' "$1" "$2"
